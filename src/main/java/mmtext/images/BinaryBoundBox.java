/*
 * A window onto a binary image: the coordinates given to getPixel and setPixel are offsets from
 * the box corner (x, y). Reads that fall outside the image return the box background, and writes
 * there are dropped. setDimension places and sizes the box. paintBoundBox, countPixels and
 * initPixels loop over width x height through getPixel and setPixel, so they get the same
 * clipping. Background and foreground start from the image's own values.
 */
package mmtext.images;

import java.awt.Point;

import mmtext.images.utils.ImageUtils;

/**
 * Retangulo sobre uma imagem binaria; getPixel/setPixel em coordenadas da caixa.
 */
public class BinaryBoundBox implements BoundBox {

    private IBinaryImage img;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Returned for positions outside the image; the five-argument setDimension can replace it
     * without touching the image.
     */
    private int pixelBackground;
    private int pixelForeground;

    public BinaryBoundBox(IBinaryImage img) {
        this.img = img;
        this.pixelBackground = img.getBackground();
        this.pixelForeground = img.getForeground();
    }

    /**
     * @return o pixel da imagem, ou o fundo da caixa onde ela sai da imagem
     */
    public int getPixel(int x, int y) {
        if (ImageUtils.isIndexInImage(img, this.x + x, this.y + y)) {
            return img.getPixel(this.x + x, this.y + y);
        }
        return pixelBackground;
    }

    public void setPixel(int x, int y, int color) {
        if (ImageUtils.isIndexInImage(img, this.x + x, this.y + y)) {
            img.setPixel(this.x + x, this.y + y, color);
        }
    }

    public void setDimension(int x, int y, int width, int height, int pixelBackground) {
        setDimension(x, y, width, height);
        this.pixelBackground = pixelBackground;
    }

    /**
     * Width and height are not checked; with zero, the loops over the box do nothing.
     */
    public void setDimension(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public IImage getImage() {
        return img;
    }

    /**
     * Desenha a borda da caixa com o pixel.
     */
    public void paintBoundBox(int pixel) {
        // Top and bottom rows first, then left and right columns, so the four corners are written
        // twice; a width or height of 1 makes opposite edges coincide.
        for (int i = 0; i < width; i++) {
            setPixel(i, 0, pixel);
            setPixel(i, height - 1, pixel);
        }
        for (int j = 0; j < height; j++) {
            setPixel(0, j, pixel);
            setPixel(width - 1, j, pixel);
        }
    }

    public Point getPointBegin() {
        return new Point(x, y);
    }

    /**
     * Inclusive corner: a box at (2, 3) with width 4 and height 2 ends at (5, 4).
     */
    public Point getPointEnd() {
        return new Point(x + width - 1, y + height - 1);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Cells outside the image read as the box background, so counting that value includes them.
     */
    public int countPixels(int pixel) {
        int count = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (getPixel(i, j) == pixel) {
                    count++;
                }
            }
        }
        return count;
    }

    public void initPixels(int pixel) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                setPixel(i, j, pixel);
            }
        }
    }

    public int getPixelForeground() {
        return pixelForeground;
    }

    public void setPixelForeground(int p) {
        this.pixelForeground = p;
    }
}
