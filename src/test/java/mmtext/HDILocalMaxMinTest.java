/*
 * Checks that HDILocalMaxMin.getBinary turns dark strokes of value 40 on a flat 210 background
 * into foreground 0, and that the gaps and surroundings stay background.
 */
package mmtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;

public class HDILocalMaxMinTest {

    @Test
    public void textIsForegroundAndBackgroundIsNot() {
        IGrayScaleImage img = new GrayScaleImage(80, 50);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 50; y++) {
                boolean stroke = (x % 12 < 3 && x < 40 && y >= 10 && y < 30) || (x >= 45 && x < 75 && y >= 35 && y < 38);
                img.setPixel(x, y, stroke ? 40 : 210);
            }
        }
        IBinaryImage bin = HDILocalMaxMin.getBinary(img);
        assertEquals(0, bin.getPixel(13, 20));
        assertEquals(0, bin.getPixel(60, 36));
        // Columns 4 and 10 fall in gaps between the vertical bars, since 4 % 12 and 10 % 12 are
        // both at least 3; (60, 20) and (60, 45) lie above and below the horizontal bar.
        assertTrue(bin.isPixelBackground(4, 20));
        assertTrue(bin.isPixelBackground(10, 20));
        assertTrue(bin.isPixelBackground(60, 20));
        assertTrue(bin.isPixelBackground(60, 45));
    }
}
