/*
 * Checks MorphologicalOperator on small hand-countable images: component labels and colours, area
 * opening, component heights, binary dilation with and without a limiting box, union, and
 * grayscale erosion and dilation with a 3 x 3 element.
 */
package mmtext.images.operators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

import mmtext.images.BinaryImage;
import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.IRGBImage;

public class MorphologicalOperatorTest {

    /** 2 x 2 square at (2, 2) and 5 x 6 rectangle at (10, 3). */
    private static IBinaryImage twoComponents() {
        IBinaryImage img = new BinaryImage(20, 12);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 12; y++) {
                if ((x >= 2 && x < 4 && y >= 2 && y < 4) || (x >= 10 && x < 15 && y >= 3 && y < 9)) {
                    img.setPixel(x, y, 0);
                }
            }
        }
        return img;
    }

    @Test
    public void labelsColoursAreaOpenAndHeightsOfComponents() {
        IBinaryImage img = twoComponents();
        IGrayScaleImage labels = MorphologicalOperator.getLabeling8ConnectedByStackGrayScale(img);
        assertEquals(1, labels.getPixel(3, 3));
        assertEquals(2, labels.getPixel(12, 5));
        // The test expects the square labelled 1, the rectangle 2 and background 0.
        assertEquals(0, labels.getPixel(6, 6));

        IRGBImage colours = MorphologicalOperator.getLabeling8ConnectedByStackColor(img);
        assertEquals(Color.BLACK, colours.getPixel(6, 6));
        assertEquals(colours.getPixel(2, 2), colours.getPixel(3, 3));
        assertNotEquals(colours.getPixel(2, 2), colours.getPixel(12, 5));
        assertNotEquals(Color.BLACK, colours.getPixel(12, 5));

        IBinaryImage opened = MorphologicalOperator.areaOpen(img, 10);
        // Area opening with 10 drops the 4-pixel square and keeps the 5 x 6 = 30 rectangle.
        assertEquals(30, opened.getArea());
        assertTrue(opened.isPixelBackground(3, 3));
        // Heights are 2 for the square and 6 for the rectangle, listed in that order.
        assertEquals(Arrays.asList(2, 6), MorphologicalOperator.getHeights(img));
    }

    @Test
    public void binaryDilationOfOnePixelIsTheElementAndOnlyInsideTheBox() {
        IBinaryImage img = new BinaryImage(9, 9);
        img.setPixel(4, 4, 0);
        IBinaryImage se = MorphologicalOperator.createImageDecorator(255, 0, 3, 3);
        // The test expects this element to be a full 3 x 3 block, so one pixel at (4, 4) dilates
        // to x 3-5, y 3-5, nine pixels.
        IBinaryImage d = MorphologicalOperator.dilation(img, se);
        assertEquals(9, d.getArea());
        assertEquals(0, d.getPixel(3, 5));
        // The box given by 2, 2, 6, 6 covers that whole block; the one given by 0, 0, 3, 3 keeps
        // none of it.
        assertEquals(9, MorphologicalOperator.dilationBoundBox(img, se, 2, 2, 6, 6).getArea());
        assertEquals(0, MorphologicalOperator.dilationBoundBox(img, se, 0, 0, 3, 3).getArea());

        IBinaryImage other = new BinaryImage(9, 9);
        other.setPixel(0, 0, 0);
        IBinaryImage u = MorphologicalOperator.union(img, other);
        assertEquals(2, u.getArea());
        assertEquals(0, u.getPixel(0, 0));
    }

    @Test
    public void grayErosionAndDilationTakeTheNeighbourhoodMinimumAndMaximum() {
        IGrayScaleImage img = new GrayScaleImage(5, 5);
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                img.setPixel(x, y, x + 10 * y);
            }
        }
        IBinaryImage se = MorphologicalOperator.createImageDecorator(255, 0, 3, 3);
        IGrayScaleImage e = MorphologicalOperator.erosion(img, se);
        IGrayScaleImage d = MorphologicalOperator.dilation(img, se);
        // Pixels hold x + 10 y, so the 3 x 3 neighbourhood of (2, 2) ranges from 1 + 10 = 11 to 3
        // + 30 = 33.
        assertEquals(11, e.getPixel(2, 2));
        assertEquals(33, d.getPixel(2, 2));
        // At the corners the results equal the corner's own value: 0 at (0, 0) as minimum and 44
        // at (4, 4) as maximum, the extremes of their neighbourhoods.
        assertEquals(0, e.getPixel(0, 0));
        assertEquals(44, d.getPixel(4, 4));
    }
}
