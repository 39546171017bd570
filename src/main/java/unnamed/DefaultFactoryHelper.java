/*
 * Wraps a default factory callback in a new FactoryBackedLazy holder, after the argument check.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultFactoryHelper
{
    @NotNull
    public static final <T> FactoryBackedLazy<T> createHolder(
            @NotNull Callback3<? extends T> defaultFactory)
    {
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
        return new FactoryBackedLazy<T>(defaultFactory);
    }
}
