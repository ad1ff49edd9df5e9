package mmtext.images.utils;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class ImageBuilder {

    /**
     * @return niveis de cinza 0-255 (luminancia da cor), em [x][y] como le o
     *         GrayScaleImage(int[][])
     */
    public static int[][] convertToArray(BufferedImage img) {
        int[][] pixels = new int[img.getWidth()][img.getHeight()];
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                Color c = new Color(img.getRGB(x, y));
                pixels[x][y] = (int) Math.round(0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue());
            }
        }
        return pixels;
    }
}
