/*
 * Holds a value producer wrapped by f44.a and reads through that holder on every getValue call;
 * when the producer runs depends on that holder.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LazyValue2<T> implements pt7<T> {
    @NotNull
    public final p24 lazy;

    public LazyValue2(@NotNull nn2<? extends T> valueProducer) {
        yo3.j(valueProducer, "valueProducer");
        this.lazy = f44.a(valueProducer);
    }

    @Override
    public T getValue() {
        return this.getLazyValue();
    }

    public final T getLazyValue() {
        return (T) this.lazy.getValue();
    }
}
