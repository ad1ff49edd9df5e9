/*
 * Shows an image in a scrollable Swing frame that fits its size.
 */
package mmtext.images.gui;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import mmtext.images.IImage;

/**
 * Janela Swing com a imagem; fechar a janela encerra o programa.
 */
public class WindowImages {

    public static void show(IImage img) {
        show(img, "");
    }

    public static void show(IImage img, String title) {
        JFrame frame = new JFrame(title);
        // EXIT_ON_CLOSE makes closing any frame opened here end the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new JScrollPane(new JLabel(new ImageIcon(img.createImage()))));
        frame.pack();
        frame.setVisible(true);
    }
}
