/*
 * Reads and writes a V value on a T object through a property reference.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PropertyAccessor<T, V> {
    V get(T t, @NotNull PropertyRef<?> kProperty1);

    void set(T t, @NotNull PropertyRef<?> kProperty1, V v);
}
