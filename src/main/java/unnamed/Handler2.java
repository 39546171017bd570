/*
 * Handles a value of type T with a continuation and returns a nullable result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class Handler2<T> {

    @Nullable
    public abstract Object handle(T m, @NotNull Continuation<? super Unit> continuation);
}
