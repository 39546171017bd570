/*
 * Describes a non-null value under the given options, or returns null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueDescriber<T> {
    @Nullable
    String describe(@NotNull T t, @NotNull we5 options);
}
