/*
 * Specialises LazyValueHolder by passing the required factory and null as the second constructor
 * argument; the null check only runs after the super call returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FactoryBackedLazy<T> extends LazyValueHolder<T> {
    public FactoryBackedLazy(@NotNull ValueFactory<? extends T> defaultFactory) {
        super(defaultFactory, null);
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
    }
}
