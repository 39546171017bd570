/*
 * Builds an image result for each image request; neither may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ComponentFactory {

    @NotNull
    ImageResult create(@NotNull ImageRequest request);
}
