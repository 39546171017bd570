/*
 * Declares acquire, which takes an f41 continuation and may return null, and release.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReleasableSource {
    @Nullable
    Object acquire(@NotNull f41<? super un8> continuation);

    void release();
}
