/*
 * Ties a Runnable's scheduled Future to disposal through one atomic reference that holds null, the
 * live Future, or one of two sentinel tasks. setFuture and dispose race through compare-and-set
 * loops, and the second to run sees the first's result. A Future set after dispose is cancelled at
 * once, and dispose cancels any Future already set.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable container that manages a Future.
 */

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements DisposableResource {
    private static final long serialVersionUID = 1811839108042568751L;

    /**
     * These sentinels are compared only by identity to mark the terminal states.
     */
    public static final FutureTask<Void> DISPOSED;
    public static final FutureTask<Void> CANCELLED;
    public final Runnable runnable;

    /**
     * cancel is asked to interrupt only when the calling thread differs from this one, so a task
     * that disposes itself from its own runner thread is not interrupted.
     */
    public Thread runner;

    static {
        DISPOSED = new FutureTask<Void>(EmptyActions.EMPTY_RUNNABLE, null);
        CANCELLED = new FutureTask<Void>(EmptyActions.EMPTY_RUNNABLE, null);
    }

    /**
     * Creates the task with the given {@link Runnable} instance.
     * @param runnable the runnable instance to manage
     */
    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == DISPOSED || f == CANCELLED;
    }

    public final void setFuture(Future<?> f) {
        for (;;) {
            Future<?> o = get();
            if (o == DISPOSED) {
                // In the DISPOSED state the new Future is neither stored nor cancelled.
                return;
            }
            if (o == CANCELLED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            // If another thread changed the reference between get and compareAndSet, the loop
            // reads it again and retries.
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        for (;;) {
            Future<?> f = get();
            if (f == DISPOSED || f == CANCELLED) {
                return;
            }
            // Storing CANCELLED first makes any later setFuture cancel its Future. A null previous
            // value means no Future was set yet, so there is nothing to cancel.
            if (compareAndSet(f, CANCELLED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
                return;
            }
        }
    }
}
