/*
 * Tracks one state value of type T and reports changes to registered listeners. Tracking starts
 * when the first listener arrives and stops when the last one leaves. The listener set and the
 * current state are changed only while holding lock. Initial values are delivered synchronously,
 * and later changes go through the task executor.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    public T currentState;
    public final TaskExecutor taskExecutor;
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet();
    public final Object lock = new Object();

    public ConstraintTracker(Context appContext, TaskExecutor taskExecutor) {
        this.appContext = appContext.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void addListener(ConstraintListener<T> listener) {
        synchronized (this.lock) {
            // Adding a listener that is already registered does nothing and triggers no callback.
            if (this.listeners.add(listener)) {
                // For the first listener, the initial state is read and tracking started before
                // any notification. Each newly added listener then receives the current state on
                // the caller's thread, while the lock is still held.
                if (this.listeners.size() == 1) {
                    this.currentState = getInitialState();
                    Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", ConstraintTracker.this.getClass().getSimpleName(), ConstraintTracker.this.currentState));
                    startTracking();
                }
                listener.onConstraintChanged(this.currentState);
            }
        }
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (this.lock) {
            // Removing a listener that was never added is a no-op. stopTracking runs only when the
            // removal empties the set.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(T newState) {
        synchronized (this.lock) {
            // Skips the update when the new state is the same reference or an equal value, so null
            // to null and equal-value updates notify no one.
            if (!(this.currentState == newState)) {
                if (!(this.currentState != null && this.currentState.equals(newState))) {
                    this.currentState = newState;
                    // Takes a snapshot so that listeners added or removed after this point do not
                    // change who receives this delivery.
                    final List<ConstraintListener<T>> listenersCopy = new ArrayList(this.listeners);
                    this.taskExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            for (final ConstraintListener<T> listener : listenersCopy) {
                                listener.onConstraintChanged(ConstraintTracker.this.currentState);
                            }
                        }
                    });
                }
            }
        }
    }

    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
