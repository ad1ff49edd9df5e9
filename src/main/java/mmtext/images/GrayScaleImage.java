/*
 * Integer image stored as pixels[x][y], with linear position pos = y * width + x. Values are kept
 * unclamped; only createImage clamps them to 0-255 when it builds a TYPE_BYTE_GRAY BufferedImage.
 */
package mmtext.images;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Imagem em tons de cinza. Guarda cada inteiro como recebido (rotulos
 * passam de 255 e -1 ou 256 servem de marca); pixels[x][y].
 */
public class GrayScaleImage implements IGrayScaleImage {

    private int[][] pixels;

    public GrayScaleImage(int width, int height) {
        this.pixels = new int[width][height];
    }

    /**
     * The given array is kept as storage without a copy, so later changes to it show in the image.
     */
    public GrayScaleImage(int[][] pixels) {
        this.pixels = pixels;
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

    public int getPixel(int x, int y) {
        return pixels[x][y];
    }

    public void setPixel(int x, int y, int value) {
        pixels[x][y] = value;
    }

    public void setPixel(int pos, int value) {
        pixels[pos % getWidth()][pos / getWidth()] = value;
    }

    public int getPixelMax() {
        // Because the search starts at Integer.MIN_VALUE, an image with no columns returns that
        // value.
        int max = Integer.MIN_VALUE;
        for (int[] column : pixels) {
            for (int p : column) {
                max = Math.max(max, p);
            }
        }
        return max;
    }

    public IGrayScaleImage invert() {
        IGrayScaleImage img = new GrayScaleImage(getWidth(), getHeight());
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                // 255 - v: 0 becomes 255 and 30 becomes 225; values outside 0-255 stay outside,
                // e.g. 256 becomes -1.
                img.setPixel(x, y, 255 - pixels[x][y]);
            }
        }
        return img;
    }

    public Image createImage() {
        BufferedImage img = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                // Clamping turns 300 into 255 and -1 into 0; the packed RGB then carries the same
                // value in all three channels.
                int v = Math.max(0, Math.min(255, pixels[x][y]));
                img.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        return img;
    }
}
