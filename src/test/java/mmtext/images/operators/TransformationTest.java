/*
 * Warps a binary image of vertical strokes and its gray twin together, then checks the output
 * size, full coverage, agreement of both outputs and that the text moved.
 */
package mmtext.images.operators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import mmtext.images.BinaryImage;
import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.IImage;
import mmtext.images.utils.ImageUtils;

public class TransformationTest {

    @Test
    public void homographyMovesTextAndLeavesNoPixelUnmapped() {
        IBinaryImage bin = new BinaryImage(60, 40);
        IGrayScaleImage gray = new GrayScaleImage(60, 40);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                // Bars are 3 columns wide in columns 10–49 and rows 15–24, and the last bar keeps
                // only columns 48–49, so there are 20 × 10 = 200 stroke pixels.
                boolean stroke = x >= 10 && x < 50 && y >= 15 && y < 25 && (x / 3) % 2 == 0;
                bin.setPixel(x, y, stroke ? 0 : 255);
                gray.setPixel(x, y, stroke ? 30 : 200);
            }
        }
        IImage[] out = Transformation.homography(bin, gray, 2, 1, 5);
        IBinaryImage b = (IBinaryImage) out[0];
        IGrayScaleImage g = (IGrayScaleImage) out[1];
        assertEquals(60, b.getWidth());
        assertEquals(40, g.getHeight());
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                assertNotEquals(256, b.getPixel(x, y));
                assertNotEquals(256, g.getPixel(x, y));
                // Background in the binary output must coincide with 200 in the gray output, so
                // both images follow one mapping.
                assertEquals(b.isPixelBackground(x, y), g.getPixel(x, y) == 200);
            }
        }
        // More than half of the 200 input stroke pixels must remain.
        assertTrue(b.getArea() > 100);
        assertFalse(Arrays.equals(ImageUtils.imageBounds(bin), ImageUtils.imageBounds(b)));
    }
}
