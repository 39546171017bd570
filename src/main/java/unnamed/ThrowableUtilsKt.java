/*
 * Rethrows the given throwable unless its v field is this very collector, compared by reference.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ThrowableUtilsKt {
    public static final void rethrowIfMismatch(@NotNull f0 throwable, @NotNull FlowCollector<?> collector) {
        if (throwable.v != collector) {
            throw throwable;
        }
    }
}
