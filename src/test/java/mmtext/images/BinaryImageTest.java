/*
 * Exercises BinaryImage on tiny images counted by hand: colour values, coordinate orders,
 * inversion, reflection, projections, sub-images and the margin box around the foreground.
 */
package mmtext.images;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Test;

public class BinaryImageTest {

    @Test
    public void newImageIsBackgroundAndForegroundIsTheOtherValue() {
        IBinaryImage img = new BinaryImage(4, 3);
        assertEquals(255, img.getBackground());
        assertEquals(0, img.getForeground());
        assertEquals(0, img.getArea());
        img.setPixel(2, 1, 0);
        // getPixelBinary takes (row, column), so (1, 2) reads x 2, y 1; position 6 likewise maps
        // to x 6 % 4 = 2, y 6 / 4 = 1.
        assertEquals(1, img.getPixelBinary(1, 2));
        assertEquals(0, img.getPixelBinary(2, 1));
        assertEquals(0, img.getPixel(1 * 4 + 2));
        assertEquals(1, img.getArea());
        IBinaryImage inv = img.invert();
        assertEquals(11, inv.getArea());
        assertTrue(inv.isPixelBackground(2, 1));
        img.setBackground(0);
        assertEquals(255, img.getForeground());
    }

    @Test
    public void reflectionMirrorsThroughTheOrigin() {
        IBinaryImage se = new BinaryImage(3, 3);
        se.setOrigin(1, 1);
        se.setPixel(0, 0, 0);
        se.setPixel(1, 0, 0);
        // With origin (1, 1) output (x, y) reads (2 - x, 2 - y): (2, 2) gets (0, 0) and (1, 2)
        // gets (1, 0).
        IBinaryImage r = se.reflection(se);
        assertEquals(2, r.getArea());
        assertEquals(0, r.getPixel(2, 2));
        assertEquals(0, r.getPixel(1, 2));
    }

    @Test
    public void projectionsCountAndBoundTheForegroundPerColumnAndRow() {
        IBinaryImage img = new BinaryImage(3, 4);
        img.setPixel(0, 1, 0);
        img.setPixel(0, 3, 0);
        img.setPixel(2, 2, 0);
        assertArrayEquals(new int[] {2, 0, 1}, img.getHistogramXprojection());
        assertArrayEquals(new int[] {0, 1, 1, 1}, img.getHistogramYprojection());
        assertArrayEquals(new int[] {3, -1, 2}, img.getBaseYProjection());
        assertArrayEquals(new int[] {1, -1, 2}, img.getTopYProjection());
        IBinaryImage box = img.getImageBox(1, 1, 2, 2);
        assertEquals(1, box.getOriginX());
        assertEquals(0, box.getPixel(1, 1));
        assertEquals(1, box.getArea());
    }

    @Test
    public void boundBoxSurroundsTheForegroundWithItsMargins() {
        IBinaryImage img = new BinaryImage(10, 10);
        img.setPixel(3, 4, 0);
        img.setPixel(5, 5, 0);
        BoundBox box = img.getBoundBox(1, 2, 1, 0);
        // Bounds x 3-5, y 4-5 widened by 1 left, 2 right and 1 on top give begin (2, 3) and end
        // (7, 5).
        assertEquals(new Point(2, 3), box.getPointBegin());
        assertEquals(new Point(7, 5), box.getPointEnd());
        assertEquals(2, box.countPixels(0));
        assertEquals(0, box.getPixel(1, 1));
        box.setDimension(8, 8, 4, 4, 7);
        // Now the box spans x 8-11, y 8-11, so its (3, 3) is image (11, 11), outside the image,
        // and reads the fill value 7.
        assertEquals(7, box.getPixel(3, 3));
        box.paintBoundBox(1);
        assertEquals(1, img.getPixel(8, 9));
        // Only three of the four in-image pixels lie on the border; initPixels then sets all four
        // to 0, so the area is 2 + 4 = 6.
        assertEquals(3, box.countPixels(1));
        box.initPixels(0);
        assertEquals(6, img.getArea());
    }
}
