package mmtext.datastruct;

import java.util.LinkedList;

/**
 * Fila.
 *
 * @param <T> tipo dos elementos
 */
public class Queue<T> {

    private LinkedList<T> elements = new LinkedList<T>();

    public void enqueue(T x) {
        elements.addLast(x);
    }

    /**
     * @return o primeiro elemento inserido
     */
    public T dequeue() {
        return elements.removeFirst();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }
}
