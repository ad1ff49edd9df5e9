/*
 * Checks ClassifierC45.classify on three five-feature vectors: 1.0 for the first, while raising
 * the second feature to 900 or lowering the fifth to 2 gives 0.0.
 */
package mmtext.images;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassifierC45Test {

    @Test
    public void classifiesTextAndNonText() {
        assertEquals(1.0, ClassifierC45.classify(new Double[] {0.0, 100.0, 0.0, 0.0, 6.0}), 0);
        assertEquals(0.0, ClassifierC45.classify(new Double[] {0.0, 100.0, 0.0, 0.0, 2.0}), 0);
        assertEquals(0.0, ClassifierC45.classify(new Double[] {0.0, 900.0, 0.0, 0.0, 6.0}), 0);
    }
}
