package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RectUtils {
    /** Maps the corners of the coordinates' bounds through the coordinates. */
    @NotNull
    public static final BoundsRect mappedBounds(@NotNull Coordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        BoundsRect bounds = CoordinatesExt.bounds(coordinates);
        return RectFactory.fromCorners(coordinates.localToRoot(bounds.getTopLeft()), coordinates.localToRoot(bounds.getBottomRight()));
    }

    /** Whether the packed offset lies inside the rect, edges included. */
    public static final boolean containsInclusive(@NotNull BoundsRect rect, long offset) {
        Intrinsics.checkNotNullParameter(rect, "$this$containsInclusive");
        if (rect.getLeft() <= OffsetValue.getX(offset) && OffsetValue.getX(offset) <= rect.getRight() && rect.getTop() <= OffsetValue.getY(offset) && OffsetValue.getY(offset) <= rect.getBottom()) {
            return true;
        }
        return false;
    }
}
