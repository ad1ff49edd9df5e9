/*
 * Draws the outline of an axis-aligned rectangle onto a color image and skips pixels that fall
 * outside the image.
 */
package mmtext.images.utils;

import java.awt.Color;
import java.awt.Point;

import mmtext.images.IRGBImage;

public class ImageGraphics {

    /**
     * Desenha a borda do retangulo, dentro da imagem.
     */
    public static void drawRectangle(IRGBImage img, Point topLeft, Point bottomRight, Color c) {
        // Both corner points are inclusive, and each corner pixel is drawn twice, once by the rows
        // and once by the columns.
        for (int x = topLeft.x; x <= bottomRight.x; x++) {
            drawPixel(img, x, topLeft.y, c);
            drawPixel(img, x, bottomRight.y, c);
        }
        for (int y = topLeft.y; y <= bottomRight.y; y++) {
            drawPixel(img, topLeft.x, y, c);
            drawPixel(img, bottomRight.x, y, c);
        }
    }

    private static void drawPixel(IRGBImage img, int x, int y, Color c) {
        if (ImageUtils.isIndexInImage(img, x, y)) {
            img.setPixel(x, y, c);
        }
    }
}
