/*
 * dispatch reads the listener under mLock and returns early if it is null. Otherwise it posts a
 * ListenerCallRunnable to the executor after leaving the lock, so the listener may change before
 * the runnable runs. The static accessors expose the listener and its lock to other code.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Wraps a {@link TaskCompleteListener} and dispatches tasks to it on a specific {@link Executor}.
 */
public final class ListenerDispatcher implements TaskDispatcher {

    public final Object mLock = new Object();
    public final Executor executor;

    @Nullable
    @GuardedBy("mLock")
    public TaskCompleteListener listener;

    public ListenerDispatcher(Executor executor, TaskCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(ApiRequest task) {
        synchronized (mLock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new ListenerCallRunnable(this, task));
    }

    /**
     * Reads the field without locking; since it is guarded by mLock, callers are expected to hold
     * the lock from getLock.
     */
    public static TaskCompleteListener getListener(ListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(ListenerDispatcher dispatcher) {
        return dispatcher.mLock;
    }
}
