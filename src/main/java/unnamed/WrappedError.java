/*
 * Unchecked Error carrying a message together with the Throwable that caused it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WrappedError extends Error {
    public WrappedError(@NotNull String message, @NotNull Throwable ex) {
        super(message, ex);
    }
}
