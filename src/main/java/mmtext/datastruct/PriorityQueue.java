package mmtext.datastruct;

import java.util.ArrayList;

/**
 * Fila de prioridade.
 *
 * @param <T> tipo dos elementos
 */
public class PriorityQueue<T> {

    /**
     * Valid priorities run from 0 to maxPriority inclusive; lower numbers leave the queue first.
     */
    private int maxPriority;
    private ArrayList<Queue<T>> queues;
    private int numElements = 0;
    /**
     * No non-empty queue has an index below this bound, so remove() can start its scan here.
     */
    private int priorityLowerBound = 0;

    /**
     * Construtor.
     *
     * @param maxPriority prioridade máxima permitida
     */
    public PriorityQueue(int maxPriority) {
        this.maxPriority = maxPriority;
        this.queues = new ArrayList<Queue<T>>();
        // The loop uses <= so that maxPriority itself gets a queue: maxPriority 3 makes four
        // queues, for 0 to 3.
        for (int i = 0; i <= maxPriority; i++) {
            this.queues.add(new Queue<T>());
        }
    }

    /**
     * Remove o elemento da fila de menor índice de prioridade não vazia.
     *
     * @return elemento removido, ou null se a fila está vazia
     */
    public T remove() {
        for (int i = priorityLowerBound; i <= maxPriority; i++) {
            if (!queues.get(i).isEmpty()) {
                numElements--;
                // The bound stays at i even when this dequeue empties that queue, because the next
                // scan simply moves past it.
                priorityLowerBound = i;
		return queues.get(i).dequeue();
            }
        }
	return null; // fila vazia
    }

    /**
     * Insere o elemento com a prioridade informada.
     *
     * @param x obj
     * @param p prioridade
     */
    public void add(T x, int p) {
        // Lowering the bound before enqueuing keeps remove() from skipping the new element. A p
        // outside 0..maxPriority makes queues.get throw.
        if (p < priorityLowerBound) {
            priorityLowerBound = p;
        }
        numElements++;
        queues.get(p).enqueue(x);
    }

    /**
     * Retorna se a fila está vazia.
     *
     * @return true se a fila está vazia
     */
    public boolean isEmpty() {
        if (numElements == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Retorna o tamanho da fila.
     *
     * @return tamanho da fila.
     */
    public int size() {
        return numElements;
    }
}
