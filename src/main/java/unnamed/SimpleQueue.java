package unnamed;

/**
 * Minimal queue contract. poll declares a checked Exception, so every caller must handle failure.
 */
public abstract interface SimpleQueue<T> {
    /**
     * Offers a value into the queue.
     * @param t the element to offer
     * @return whether the value was accepted
     */
    boolean offer(T t);
    /**
     * Polls a value from the queue.
     * @return the value
     * @throws Exception on failure
     */
    T poll() throws Exception;
    /**
     * Returns true if the queue is empty.
     * @return true if empty
     */
    boolean isEmpty();
    /**
     * Removes all elements from the queue.
     */
    void clear();
}
