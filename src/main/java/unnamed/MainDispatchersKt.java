/*
 * Returns the main dispatcher held in MainDispatcherHolder's static field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MainDispatchersKt {
    @NotNull
    public static final MainDispatcher getMain() {
        return MainDispatcherHolder.dispatcher;
    }
}
