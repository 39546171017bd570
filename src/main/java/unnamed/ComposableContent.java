/*
 * Declares two operations on an untyped receiver: applying to it, and running a content function
 * with a composer and integer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComposableContent {
    void apply(@NotNull Object receiver);

    void invokeContent(@NotNull Object receiver, @NotNull SuspendFunction2<? super Composer, ? super Integer, Unit> content, @Nullable Composer composer, int i);
}
