/*
 * Checks MainBinar.getBinary on a synthetic page: dark strokes of 40 become foreground 0, while a
 * background brightening from 200 to 239 and a lone dark speck stay background.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;

public class MainBinarTest {

    @Test
    public void strokesAreForegroundAndBackgroundAndSpeckAreNot() throws Exception {
        IGrayScaleImage img = new GrayScaleImage(80, 50);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 50; y++) {
                boolean stroke = (x % 12 < 3 && x < 40 && y >= 10 && y < 30) || (x >= 45 && x < 75 && y >= 35 && y < 38);
                img.setPixel(x, y, stroke ? 40 : 200 + x / 2);
            }
        }
        img.setPixel(70, 10, 40);
        IBinaryImage bin = MainBinar.getBinary(img, img.getHeight() - 1, 0);
        assertEquals(0, bin.getForeground());
        assertEquals(0, bin.getPixel(13, 20));
        assertEquals(0, bin.getPixel(60, 36));
        assertTrue(bin.isPixelBackground(6, 20));
        assertTrue(bin.isPixelBackground(70, 10));
        // 4 bars x 3 columns x 20 rows plus a 30 x 3 bar gives 330, so the speck at (70, 10) is
        // not counted.
        assertEquals(4 * 3 * 20 + 30 * 3, bin.getArea());
    }
}
