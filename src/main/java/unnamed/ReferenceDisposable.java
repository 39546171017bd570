package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a wrapped value which when set to a non-null value acts as a Disposable itself.
 * @param <T> the value type
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    @Override
    public final void dispose() {
        // The plain read skips the swap when already cleared; getAndSet makes consume run at most
        // once across concurrent dispose calls.
        if (get() != null) {
            T o = getAndSet(null);
            if (o != null) {
                consume(o);
            }
        }
    }

    public abstract void consume(T value);

    public ReferenceDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    public final boolean isCleared() {
        return get() == null;
    }

}
