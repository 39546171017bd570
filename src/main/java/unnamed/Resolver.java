package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves an individual string input.
 */
public interface Resolver {
    /**
     * Resolves the [string] into an [ImageResult]
     */
    @NotNull
    ImageResult resolve(@NotNull String string);
}
