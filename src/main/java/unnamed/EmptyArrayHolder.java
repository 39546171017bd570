/*
 * Provides one shared, zero-length Continuation array for callers to reuse instead of allocating
 * new ones.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyArrayHolder {
    @NotNull
    public static final Continuation<Unit>[] EMPTY_ARRAY = new Continuation[0];
}
