/*
 * Holds one TypefaceCache and one Registry, created when the class loads and shared through static
 * fields and getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Holders {
    @NotNull
    public static final TypefaceCache localStore = new TypefaceCache();
    @NotNull
    public static final Registry registry = new Registry();

    @NotNull
    public static final Registry getRegistry() {
        return registry;
    }

    @NotNull
    public static final TypefaceCache getLocalStore() {
        return localStore;
    }
}
