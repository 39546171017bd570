package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for queues that do not accept offered items.
 *
 * @param <T> the type of the elements of the queue
 */
public abstract class UnofferableQueueBase<T> extends AtomicInteger implements td6<T> {
    private static final long serialVersionUID = -1001730202384742097L;
    /**
     * Always throws UnsupportedOperationException.
     *
     * @param ignored the ignored item
     * @return nothing ever
     */
    @Override
    public final boolean offer(T ignored) {
        // Final, so no subclass can accept items through offer; every call fails whatever the
        // argument, null included.
        throw new UnsupportedOperationException("Should not be called");
    }
}
