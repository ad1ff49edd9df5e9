/*
 * Color image backed by a TYPE_INT_RGB BufferedImage. createImage returns that same buffer, so
 * drawing on it changes this image. getPixel builds a new Color from the packed RGB on every call.
 */
package mmtext.images;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Imagem colorida; um pixel novo e preto.
 */
public class RGBImage implements IRGBImage {

    private BufferedImage img;

    public RGBImage(int width, int height) {
        this.img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * Os pixels da imagem binaria como cores cinzas.
     */
    public RGBImage(IBinaryImage imgBinary) {
        this(imgBinary.getWidth(), imgBinary.getHeight());
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                // Clamping keeps marks such as -1 or labels above 255 inside the range the Color
                // constructor accepts, which it rejects otherwise; -1 shows as black and 255 as
                // white.
                int v = Math.max(0, Math.min(255, imgBinary.getPixel(x, y)));
                setPixel(x, y, new Color(v, v, v));
            }
        }
    }

    public int getWidth() {
        return img.getWidth();
    }

    public int getHeight() {
        return img.getHeight();
    }

    public int getSize() {
        return getWidth() * getHeight();
    }

    public Color getPixel(int x, int y) {
        return new Color(img.getRGB(x, y));
    }

    public void setPixel(int x, int y, Color c) {
        img.setRGB(x, y, c.getRGB());
    }

    public Image createImage() {
        return img;
    }
}
