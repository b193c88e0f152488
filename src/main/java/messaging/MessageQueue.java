package messaging;

/**
 * A queue of messages without blocking: offer adds at the tail, poll takes from the head and
 * answers null when the queue is empty.
 */
public interface MessageQueue<E> {

    boolean offer(E e);

    E poll();

    boolean isEmpty();

    void clear();
}
