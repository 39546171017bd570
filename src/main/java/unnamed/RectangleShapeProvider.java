/*
 * Provides one shared, stateless Shape whose outline is a sharp-cornered rectangle covering the
 * whole given size; layout direction and density are only null-checked and do not affect the
 * result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RectangleShapeProvider {

    @NotNull
    public static final Shape rectangleShape = new Shape() {
        @Override
        @NotNull
        public Outline.Rectangle createOutline(long size, @NotNull LayoutDirection layoutDirection, @NotNull Density density) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            Intrinsics.checkNotNullParameter(density, "density");
            // The size arrives packed into a long and is unpacked into its width and height before
            // the rectangle outline is built.
            return new Outline.Rectangle(SizeUtils.unpackSize(size));
        }

        @Override
        @NotNull
        public String toString() {
            // Fixed label so that logs and debug output show a readable name instead of the
            // anonymous class.
            return "RectangleShape";
        }
    };

    /**
     * A rectangular-shaped polygon with sharp corners.
     */
    @NotNull
    public static final Shape getRectangleShape() {
        return rectangleShape;
    }
}
