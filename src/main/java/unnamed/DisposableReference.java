/*
 * Holds a cp1 in an AtomicReference and is itself a cp1. Its disposed check, replacement and
 * disposal go to static lp1 methods: the disposed check gets the held value, and the other two get
 * this reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference extends AtomicReference<cp1>
        implements cp1 {
    private static final long serialVersionUID = -754898800686245608L;

    /**
     * Creates an empty reference.
     */
    public DisposableReference() {
    }

    /**
     * Creates a reference holding the given disposable.
     */
    public DisposableReference(cp1 disposable) {
        lazySet(disposable);
    }

    public boolean isDisposed() {
        return lp1.b(get());
    }

    public boolean replace(cp1 next) {
        return lp1.c(this, next);
    }

    @Override
    public void dispose() {
        lp1.a(this);
    }
}
