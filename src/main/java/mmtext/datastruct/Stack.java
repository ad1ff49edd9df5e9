package mmtext.datastruct;

import java.util.ArrayList;

/**
 * Pilha.
 *
 * @param <T> tipo dos elementos
 */
public class Stack<T> {

    private ArrayList<T> elements = new ArrayList<T>();

    public void push(T x) {
        elements.add(x);
    }

    /**
     * @return o ultimo elemento inserido
     */
    public T pop() {
        return elements.remove(elements.size() - 1);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }
}
