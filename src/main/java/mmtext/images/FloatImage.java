/*
 * Float-valued image stored as pixels[x][y]. Linear positions map as pos = y * width + x, so pos %
 * width is x and pos / width is y. Width is the length of the outer array and height is the length
 * of the first column. createImage rescales the range of values to gray levels 0-255.
 */
package mmtext.images;

import java.awt.Image;
import java.util.Arrays;

/**
 * Imagem com valor float; pixels[x][y].
 */
public class FloatImage implements IFloatImage {

    private float[][] pixels;

    public FloatImage(int width, int height) {
        this.pixels = new float[width][height];
    }

    public int getWidth() {
        return pixels.length;
    }

    public int getHeight() {
        return pixels[0].length;
    }

    public int getSize() {
        return getWidth() * getHeight();
    }

    public void initImage(float value) {
        for (float[] column : pixels) {
            Arrays.fill(column, value);
        }
    }

    /**
     * Each column is cloned, so the copy and this image share no column arrays.
     */
    public IFloatImage duplicate() {
        FloatImage img = new FloatImage(getWidth(), getHeight());
        for (int x = 0; x < getWidth(); x++) {
            img.pixels[x] = pixels[x].clone();
        }
        return img;
    }

    public float getPixel(int x, int y) {
        return pixels[x][y];
    }

    public void setPixel(int x, int y, float value) {
        pixels[x][y] = value;
    }

    public float[][] getPixels() {
        return pixels;
    }

    public void setPixels(float[][] pixels) {
        this.pixels = pixels;
    }

    /**
     * Escreve os valores um apos o outro a partir de (x, y), na ordem linear.
     */
    public void setPixels(int x, int y, float[] pixel) {
        // Values are written in linear order, so they run past the end of row y into row y + 1;
        // e.g. width 4, start (3, 0) and three values write (3,0), (0,1), (1,1).
        int pos = y * getWidth() + x;
        for (int i = 0; i < pixel.length; i++) {
            setPixel(pos + i, pixel[i]);
        }
    }

    public float getPixelMax() {
        float max = Float.NEGATIVE_INFINITY;
        for (float[] column : pixels) {
            for (float p : column) {
                max = Math.max(max, p);
            }
        }
        return max;
    }

    public float getPixelMin() {
        float min = Float.POSITIVE_INFINITY;
        for (float[] column : pixels) {
            for (float p : column) {
                min = Math.min(min, p);
            }
        }
        return min;
    }

    public void setPixel(int pos, float value) {
        pixels[pos % getWidth()][pos / getWidth()] = value;
    }

    public float getPixel(int pos) {
        return pixels[pos % getWidth()][pos / getWidth()];
    }

    /**
     * Os valores entre o minimo e o maximo como tons de cinza.
     */
    public Image createImage() {
        IGrayScaleImage img = new GrayScaleImage(getWidth(), getHeight());
        float min = getPixelMin();
        // The Float.MIN_NORMAL floor avoids a zero divisor when every value is equal; then every
        // pixel maps to 0.
        float range = Math.max(getPixelMax() - min, Float.MIN_NORMAL);
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                // e.g. min 2, max 6, value 5: 255 * 3 / 4 = 191.25, and the cast truncates it to
                // 191.
                img.setPixel(x, y, (int) (255 * (pixels[x][y] - min) / range));
            }
        }
        return img.createImage();
    }
}
