/*
 * Builds thin rotated bars on 100 x 100 binary images and checks MinimalBoundBox: the angle and
 * size it finds with and without rotation, the border it paints, its XML, its copy constructor and
 * the two criteria for joining boxes.
 */
package mmtext.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class MinimalBoundBoxTest {

    /** A bar about 40 x 3 pixels centred at (cx, cy), turned counterclockwise by deg. */
    private static IBinaryImage bar(double deg, int cx, int cy) {
        IBinaryImage img = new BinaryImage(100, 100);
        double r = Math.toRadians(deg);
        for (double t = -20; t < 20; t += 0.25) {
            for (double s = -1.5; s < 1.5; s += 0.25) {
                // Along the bar, t moves by (cos, -sin) in image coordinates where y grows down,
                // so positive degrees turn it counterclockwise on screen.
                img.setPixel((int) Math.round(cx + t * Math.cos(r) + s * Math.sin(r)),
                        (int) Math.round(cy - t * Math.sin(r) + s * Math.cos(r)), 0);
            }
        }
        return img;
    }

    @Test
    public void rotatedBoxFollowsTheBarAndPaintsItsBorder() {
        IBinaryImage img = bar(30, 50, 50);
        MinimalBoundBox rotated = new MinimalBoundBox(img, true, 1);
        MinimalBoundBox straight = new MinimalBoundBox(img, false, 1);
        assertEquals(30, rotated.getAngleInDegrees(), 1);
        assertEquals(40, rotated.getWidth(), 2);
        assertEquals(3, rotated.getHeight(), 1);
        // Unrotated, the 40-pixel bar at 30 degrees spans about 40 cos 30 = 34.6 across and 40 sin
        // 30 = 20 down, so the upright box must exceed 30 by 15.
        assertTrue(straight.getWidth() > 30 && straight.getHeight() > 15);
        assertEquals(straight.getWidth(), straight.getRectangle().width);

        IRGBImage rgb = new RGBImage(img);
        rotated.paint(rgb, Color.RED);
        int painted = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                if (rgb.getPixel(x, y).equals(Color.RED)) {
                    painted++;
                    // The expression is the perpendicular distance from the bar's axis through
                    // (50, 50), so every red pixel must lie within 4 of it.
                    assertTrue(Math.abs((x - 50) * Math.sin(Math.toRadians(30)) + (y - 50) * Math.cos(Math.toRadians(30))) < 4);
                }
            }
        }
        assertTrue(painted > 70);
        assertTrue(rotated.getXML().startsWith("<taggedRectangle x='"));

        IBinaryImage off = bar(30, 70, 35);
        MinimalBoundBox offRotated = new MinimalBoundBox(off, true, 2);
        MinimalBoundBox copy = new MinimalBoundBox(offRotated, off);
        assertEquals(offRotated.getMinWidthPoint(), copy.getMinWidthPoint());
        assertEquals(offRotated.getMaxWidthPoint(), copy.getMaxWidthPoint());
    }

    @Test
    public void criterio2JoinsBarsOnOneTiltedLineOnly() {
        MinimalBoundBox first = new MinimalBoundBox(bar(30, 35, 60));
        // (61, 45) - (35, 60) = (26, -15), about 30 pixels along the 30 degree axis, so this bar
        // continues the first; (40, 69) sits about 5 sin 30 + 9 cos 30 = 10.3 pixels off that
        // line.
        MinimalBoundBox next = new MinimalBoundBox(bar(30, 61, 45));
        MinimalBoundBox parallel = new MinimalBoundBox(bar(30, 40, 69));
        assertTrue(first.isMergeByCriterio2(next));
        assertFalse(first.isMergeByCriterio2(parallel));
    }

    @Test
    public void criterio1JoinsBoxesOfOneAngleAndHeightOnly() {
        MinimalBoundBox left = new MinimalBoundBox(bar(0, 30, 30));
        MinimalBoundBox right = new MinimalBoundBox(bar(0, 70, 30));
        // The two flat bars share angle 0 and height and meet end to end at x 50; the 90 degree
        // bar differs in angle.
        MinimalBoundBox vertical = new MinimalBoundBox(bar(90, 50, 50));
        assertTrue(left.isMergeByCriterio1(right));
        assertFalse(left.isMergeByCriterio1(vertical));
        assertTrue(left.compareTo(right) < 0);
    }
}
