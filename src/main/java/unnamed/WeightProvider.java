/*
 * Declares an enabled flag, a weight computed from a nullable Density, and a tag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WeightProvider {
    boolean isEnabled();

    float getWeight(@Nullable Density density);

    @NotNull
    String getTag();
}
