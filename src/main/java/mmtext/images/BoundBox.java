/*
 * Declares a rectangular region of an image, bounded by a begin and an end point, with per-pixel
 * reads and writes, resizing with an optional background fill, counting and filling by pixel
 * value, and a settable foreground value.
 */
package mmtext.images;

import java.awt.Point;

/**
 * Interface: bbox.
 */
public interface BoundBox {

    public int getPixel(int x, int y);

    public void setPixel(int x, int y, int color);

    public void setDimension(int x, int y, int width, int height, int pixelBackground);

    public void setDimension(int x, int y, int width, int height);

    public IImage getImage();

    public void paintBoundBox(int pixel);

    public Point getPointBegin();

    public Point getPointEnd();

    public int getWidth();

    public int getHeight();

    public int countPixels(int pixel);

    public void initPixels(int pixel);

    public int getPixelForeground();

    public void setPixelForeground(int p);
}
