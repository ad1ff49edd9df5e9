/*
 * Declares dimensions, pixel count and conversion to an AWT image.
 */
package mmtext.images;

import java.awt.Image;

/**
 * Interface principal Image.
 */
public interface IImage {

    public int getHeight();

    public int getWidth();

    public Image createImage();

    public int getSize();
}
