/*
 * A Lifecycle that is always RESUMED. Adding an observer runs its create, start and resume
 * callbacks at once, with the shared owner. No observer is stored, so removal has nothing to undo.
 * Observers that aren't DefaultLifecycleObserver are rejected.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public final class GlobalLifecycle extends Lifecycle {
    @NotNull
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    @NotNull
    public static final LifecycleOwner lifecycleOwner = () -> ownerLifecycle();

    @Override
    public void addObserver(@NotNull LifecycleObserver observer) {
        if (observer instanceof DefaultLifecycleObserver) {
            LifecycleOwner lifecycleOwner2 = lifecycleOwner;
            ((DefaultLifecycleObserver) observer).onCreate(lifecycleOwner2);
            ((DefaultLifecycleObserver) observer).onStart(lifecycleOwner2);
            ((DefaultLifecycleObserver) observer).onResume(lifecycleOwner2);
            return;
        }
        // The message names the rejected observer.
        throw new IllegalArgumentException((observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
    }

    /**
     * Observers are never stored, so removal does nothing.
     */
    @Override
    public void removeObserver(@NotNull LifecycleObserver observer) {
    }

    @Override
    @NotNull
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override
    @NotNull
    public String toString() {
        return "coil.request.GlobalLifecycle";
    }

    public static final Lifecycle ownerLifecycle() {
        return INSTANCE;
    }
}
