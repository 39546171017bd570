/*
 * Runs a task once and lets another thread cancel it, keeping shared state in three atomic slots:
 * slot 0 holds the parent, slot 1 the executor's Future and slot 2 the thread running the task.
 * run, setFuture and dispose race through compare-and-set on these slots, and the four marker
 * objects act as terminal states. Whichever call reaches a slot first decides its outcome, and
 * later calls see the marker and stop. Both run and dispose call the parent's a(this) at most once
 * between them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A runnable task that can be disposed.
 */
public final class ScheduledRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, cp1 {

    private static final long serialVersionUID = -6120223772001106981L;

    /** Indicates the parent has been disposed. */
    public static final Object PARENT_DISPOSED = new Object();
    /** Indicates the runner has finished. */
    public static final Object FINISHED = new Object();
    /** Indicates in-future cancellation. */
    public static final Object CANCELLED_NO_INTERRUPT = new Object();
    /** Indicates in-future cancellation with interruption. */
    public static final Object CANCELLED_INTERRUPT = new Object();

    /** The actual runnable to run. */
    public final Runnable task;

    public ScheduledRunnable(Runnable task, ep1 parent) {
        super(3);
        this.task = task;
        lazySet(0, parent);
    }

    /**
     * If run has already finished, the future is dropped. If dispose came first, the future is
     * cancelled at once with the interrupt choice dispose made. The loop retries when another
     * thread changed slot 1 between the read and the swap.
     */
    public void setFuture(Future<?> future) {
        Object o;
        do {
            o = get(1);
            if (o == FINISHED) {
                return;
            } else if (o == CANCELLED_NO_INTERRUPT) {
                future.cancel(false);
                return;
            } else if (o == CANCELLED_INTERRUPT) {
                future.cancel(true);
                return;
            }
        } while (!compareAndSet(1, o, future));
    }

    @Override
    public void run() {
        // Recording the running thread lets dispose detect a call made from inside the task
        // itself.
        lazySet(2, Thread.currentThread());
        try {
            try {
                task.run();
            } catch (Throwable e) {
                // Throwables from the task go to t17.l instead of propagating, so the cleanup
                // below still runs and call() returns normally.
                t17.l(e);
            }
        } finally {
            lazySet(2, null);
            Object p = get(0);
            if (p != PARENT_DISPOSED) {
                // Swapping from the exact parent that was read ensures that only one of run and
                // dispose calls a(this) on that parent.
                if (compareAndSet(0, p, FINISHED)) {
                    if (p != null) {
                        ((ep1) p).a(this);
                    }
                }
            }

            for (;;) {
                Object f = get(1);
                // A cancel marker already set by dispose is kept. Otherwise slot 1 becomes
                // FINISHED, so a later setFuture or dispose leaves the future alone.
                if (f == CANCELLED_NO_INTERRUPT || f == CANCELLED_INTERRUPT || compareAndSet(1, f, FINISHED)) {
                    break;
                }
            }
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void dispose() {
        for (;;) {
            Object f = get(1);
            if (f == FINISHED || f == CANCELLED_NO_INTERRUPT || f == CANCELLED_INTERRUPT) {
                break;
            }
            // Interrupting is skipped when dispose runs on the task's own thread, so the task does
            // not interrupt itself.
            boolean interrupt = get(2) != Thread.currentThread();
            Object v = interrupt ? CANCELLED_INTERRUPT : CANCELLED_NO_INTERRUPT;
            if (compareAndSet(1, f, v)) {
                if (f != null) {
                    ((Future<?>) f).cancel(interrupt);
                }
                break;
            }
        }

        for (;;) {
            Object p = get(0);
            // A finished run, an earlier dispose or a null parent leaves no parent to notify.
            if (p == FINISHED || p == PARENT_DISPOSED || p == null) {
                break;
            }
            if (compareAndSet(0, p, PARENT_DISPOSED)) {
                ((ep1) p).a(this);
                break;
            }
        }

    }
}
