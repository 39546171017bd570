/*
 * Builds an m60 from a thickness and a color wrapped in pq7.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SnapshotFactory {

    @NotNull
    public static final m60 create(float thickness, long color) {
        return new m60(thickness, new pq7(color, null), null);
    }
}
