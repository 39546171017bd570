/*
 * Holds one Disposable in an atomic reference and is itself a Disposable. Disposing, the disposed
 * check and replacement are all delegated to DisposableUtils acting on this reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference2 extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;

    @Override
    public boolean isDisposed() {
        return DisposableUtils.isDisposed(this.get());
    }

    public boolean replace(Disposable value) {
        return DisposableUtils.replace(this, value);
    }

    @Override
    public void dispose() {
        DisposableUtils.dispose(this);
    }
}
