/*
 * Checks the ultimate opening residues and the height-based attribute opening on small max-trees.
 * The shared fixture nests plateaus so that equal heights chain residues while a change of height
 * restarts them. A maximum value of 100 keeps every node, and 6 drops the two tall ones.
 */
package mmtext.images.operators.uao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mmtext.images.GrayScaleImage;
import mmtext.images.IGrayScaleImage;

public class UltimateOpeningTest {

    /** Plateau A (50) holds B (80) of the same height 6, which holds C (200) of height 2. */
    private static MaxtreeBuilder nestedPlateaus() {
        IGrayScaleImage img = new GrayScaleImage(10, 8);
        for (int x = 1; x <= 8; x++) {
            for (int y = 1; y <= 6; y++) {
                // Columns 1 and 8 stay at 50, so the 80 plateau spans columns 2–7 inside it.
                img.setPixel(x, y, x == 1 || x == 8 ? 50 : (x >= 4 && x <= 5 && y >= 2 && y <= 3) ? 200 : 80);
            }
        }
        MaxtreeBuilder mb = new MaxtreeBuilder();
        mb.buildMaxtree(img, Attribute.HEIGHT);
        return mb;
    }

    @Test
    public void residueAddsUpAlongEqualAttributesAndRestartsOnDifferentOnes() {
        UltimateOpening uo = new UltimateOpening();
        uo.runUO(nestedPlateaus(), 100);
        IGrayScaleImage r = uo.getTransformImg();
        assertEquals(0, r.getPixel(0, 0));
        assertEquals(50, r.getPixel(1, 3));
        // B shares A's height 6, so its residue sums to 50 + 30 = 80. C's height 2 differs, so its
        // residue restarts at 200 − 80 = 120.
        assertEquals(80, r.getPixel(2, 3));
        assertEquals(120, r.getPixel(4, 2));
    }

    @Test
    public void nodeAtOrAboveMaxValueGivesNoResidue() {
        UltimateOpening uo = new UltimateOpening();
        uo.runUO(nestedPlateaus(), 6);
        IGrayScaleImage r = uo.getTransformImg();
        // A and B have height 6, which is not below the limit 6, so they give 0, while C keeps
        // 120.
        assertEquals(0, r.getPixel(1, 3));
        assertEquals(0, r.getPixel(2, 3));
        assertEquals(120, r.getPixel(4, 2));
    }

    @Test
    public void attributeOpeningRemovesLowPeakAndKeepsHighOne() {
        IGrayScaleImage img = new GrayScaleImage(12, 8);
        for (int y = 1; y <= 2; y++) {
            img.setPixel(2, y, 100);
        }
        for (int y = 1; y <= 6; y++) {
            img.setPixel(8, y, 100);
        }
        // The column-2 peak is 2 rows tall and the column-8 one is 6 rows, so only the first falls
        // below 4.
        IGrayScaleImage ao = new AttributeOpening().run(img, Attribute.HEIGHT, 4);
        assertEquals(0, ao.getPixel(2, 1));
        assertEquals(100, ao.getPixel(8, 3));

        // on a background above zero the root and the removed peak keep the image's lowest level
        for (int x = 0; x < 12; x++) {
            for (int y = 0; y < 8; y++) {
                img.setPixel(x, y, Math.max(img.getPixel(x, y), 30));
            }
        }
        ao = new AttributeOpening().run(img, Attribute.HEIGHT, 4);
        assertEquals(30, ao.getPixel(0, 0));
        assertEquals(30, ao.getPixel(2, 1));
        assertEquals(100, ao.getPixel(8, 3));
    }
}
