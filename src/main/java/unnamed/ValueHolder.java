/*
 * A mutable box for one nullable value, read and written without any locking.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class ValueHolder<T> {
    @Nullable
    public T value;

    @Nullable
    public final T getValue() {
        return this.value;
    }

    public final void setValue(@Nullable T t) {
        this.value = t;
    }
}
