/*
 * Color image interface: pixels are read and written as java.awt.Color at (x, y).
 */
package mmtext.images;

import java.awt.Color;

/**
 * Interface img colorida.
 */
public interface IRGBImage extends IImage {

    public Color getPixel(int x, int y);

    public void setPixel(int x, int y, Color c);
}
