/*
 * Builds a ShapeSpec from a radius, smoothness and color, passing null for its other two
 * arguments.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ShapeFactory {
    @NotNull
    public static final ShapeSpec create(float radius, float smoothness, int color) {
        return new ShapeSpec(null, radius, smoothness, color, null);
    }

}
