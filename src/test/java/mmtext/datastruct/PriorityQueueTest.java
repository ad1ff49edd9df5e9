/*
 * Checks that PriorityQueue.remove takes the lowest priority number first, keeps insertion order
 * between equal priorities and returns null once empty.
 */
package mmtext.datastruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PriorityQueueTest {

    @Test
    public void removesLowestPriorityFirstAndFifoInsideOnePriority() {
        PriorityQueue<String> q = new PriorityQueue<String>(10);
        q.add("b1", 5);
        q.add("a", 2);
        q.add("b2", 5);
        assertEquals("a", q.remove());
        q.add("c", 1);
        assertEquals("c", q.remove());
        // b1 and b2 share priority 5, so b1, added first, leaves first.
        assertEquals("b1", q.remove());
        assertEquals("b2", q.remove());
        assertTrue(q.isEmpty());
        assertNull(q.remove());
    }
}
