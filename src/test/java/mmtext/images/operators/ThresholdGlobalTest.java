/*
 * Checks that Otsu's global threshold on a two-level image lies between the levels and that
 * binarising sends the 12 bright pixels to 0 and the dark ones to 255.
 */
package mmtext.images.operators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;

public class ThresholdGlobalTest {

    @Test
    public void otsuSeparatesTwoLevels() {
        IGrayScaleImage img = new GrayScaleImage(10, 4);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 4; y++) {
                // Columns 0–2 are 200 and the rest 40, giving 3 × 4 bright pixels.
                img.setPixel(x, y, x < 3 ? 200 : 40);
            }
        }
        int t = new ThresholdGlobal(img).getIndexOtsu();
        assertTrue(t >= 40 && t < 200);
        IBinaryImage b = new ThresholdGlobal(img).otsu();
        assertEquals(12, b.getArea());
        assertEquals(0, b.getPixel(2, 3));
        assertEquals(255, b.getPixel(3, 0));
    }
}
