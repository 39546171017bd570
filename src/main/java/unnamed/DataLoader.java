/*
 * Declares a load that takes a data source and a request config and returns a nullable Object
 * through a Continuation of ImageRequest.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataLoader {
    @Nullable
    Object loadData(@NotNull LoaderDependencies params, @NotNull Continuation<? super ImageRequest> continuation);

    interface LoaderDependencies {

        @NotNull
        ResolvedSource getDataSource();

        @NotNull
        RequestSource getConfig();
    }
}
