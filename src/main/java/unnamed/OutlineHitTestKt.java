/*
 * Hit-tests a point against an outline. Rectangles use half-open bounds. Rounded outlines check
 * the bounds first, then either per-corner ellipse math or a path intersection. Generic outlines
 * intersect their path with a tiny square around the point. Scratch paths are optional, and those
 * used are reset so callers can reuse them on the next test.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OutlineHitTestKt {

    /**
     * Figures out whether the provided position is contained within the outline. For
     * rectangle outlines this checks the rectangle bounds; for rounded and generic
     * outlines it checks whether the point is within the round rectangle or the path.
     * The optional paths are reused as scratch paths.
     */
    public static final boolean contains(@NotNull Outline outline, float x, float y, @Nullable Path2 rectanglePath, @Nullable Path2 rectangleClipPath) {
        if (outline instanceof Outline.Rectangle) {
            return rectContains(((Outline.Rectangle) outline).getRect(), x, y);
        } else if (outline instanceof Outline.Rounded) {
            return roundRectContains((Outline.Rounded) outline, x, y, rectanglePath, rectangleClipPath);
        } else if (outline instanceof Outline.Generic) {
            return pathContains(((Outline.Generic) outline).getPath(), x, y, rectanglePath, rectangleClipPath);
        } else {
            // Thrown for any outline that is not one of the three handled kinds.
            throw new MissingBranchException();
        }
    }

    public static final boolean pathContains(Path2 path, float x, float y, Path2 opA, Path2 opB) {
        Path2 boundsPath = opA;
        // The square is 0.01 wide, so (10, 5) gives (9.995, 4.995, 10.005, 5.005). A non-empty
        // intersection with the path counts as a hit.
        Rect2 pointBounds = new Rect2(x - 0.005F, y - 0.005F, x + 0.005F, y + 0.005F);
        // When no scratch paths are passed, new ones are created on every call.
        if (opA == null) {
            boundsPath = PathFactory.create();
        }

        boundsPath.addRect(pointBounds);
        if (opB == null) {
            opB = PathFactory.create();
        }

        opB.op(path, boundsPath, PathOperation.Companion.getIntersect());
        boolean isEmpty = opB.isEmpty();
        // Both scratch paths are emptied after the test so a reused path does not carry old
        // geometry into the next call. The path being tested is not changed.
        opB.reset();
        boundsPath.reset();
        return !isEmpty;
    }

    public static final boolean roundRectContains(Outline.Rounded outline, float x, float y, Path2 opA, Path2 opB) {
        RoundRect roundRect = outline.getRoundRect();
        // Left and top are inclusive and right and bottom are exclusive. A point outside these
        // bounds returns false at once.
        if (!(x < roundRect.getLeft()) && !(x >= roundRect.getRight()) && !(y < roundRect.getTop()) && !(y >= roundRect.getBottom())) {
            // When the corner radii overlap, the ellipse test below would be wrong, so the shape
            // is turned into a path and intersected instead.
            if (!isSimpleRoundRect(roundRect)) {
                Path2 roundRectPath = opB;
                if (opB == null) {
                    roundRectPath = PathFactory.create();
                }

                roundRectPath.addRoundRect(roundRect);
                return pathContains(roundRectPath, x, y, opA, opB);
            } else {
                // Each corner's ellipse center is inset from that corner by the corner's x and y
                // radii.
                float left = roundRect.getLeft();
                float topLeftCenterX = left + CornerRadius.getX(roundRect.getTopLeftCornerRadius());
                float topLeftCenterY = roundRect.getTop() + CornerRadius.getY(roundRect.getTopLeftCornerRadius());
                float topRightCenterX = roundRect.getRight() - CornerRadius.getX(roundRect.getTopRightCornerRadius());
                float topRightCenterY = roundRect.getTop() + CornerRadius.getY(roundRect.getTopRightCornerRadius());
                float bottomRightCenterX = roundRect.getRight() - CornerRadius.getX(roundRect.getBottomRightCornerRadius());
                float bottomRightCenterY = roundRect.getBottom() - CornerRadius.getY(roundRect.getBottomRightCornerRadius());
                float bottomLeftCenterY = roundRect.getBottom() - CornerRadius.getY(roundRect.getBottomLeftCornerRadius());
                float bottomLeftCenterX = roundRect.getLeft() + CornerRadius.getX(roundRect.getBottomLeftCornerRadius());
                // Corners are tested top-left, bottom-left, top-right, then bottom-right, and a
                // point in none of those regions is inside. With bounds 0..100 and all radii 10,
                // the point (2, 2) falls in the top-left region with center (10, 10). That gives
                // 64/100 + 64/100 = 1.28 > 1, so it is outside. The point (5, 50) is in no corner
                // region, so it is inside.
                return x < topLeftCenterX && y < topLeftCenterY ? isInsideCorner(x, y, roundRect.getTopLeftCornerRadius(), topLeftCenterX, topLeftCenterY) : (x < bottomLeftCenterX && y > bottomLeftCenterY ? isInsideCorner(x, y, roundRect.getBottomLeftCornerRadius(), bottomLeftCenterX, bottomLeftCenterY) : (x > topRightCenterX && y < topRightCenterY ? isInsideCorner(x, y, roundRect.getTopRightCornerRadius(), topRightCenterX, topRightCenterY) : (x > bottomRightCenterX && y > bottomRightCenterY ? isInsideCorner(x, y, roundRect.getBottomRightCornerRadius(), bottomRightCenterX, bottomRightCenterY) : true)));
            }
        } else {
            return false;
        }
    }

    /**
     * The shape is simple when, along each side, the two radii on that side add up to no more than
     * the side length, so no two corner ellipses overlap.
     */
    public static final boolean isSimpleRoundRect(RoundRect roundRect) {
        return CornerRadius.getX(roundRect.getTopLeftCornerRadius()) + CornerRadius.getX(roundRect.getTopRightCornerRadius()) <= roundRect.getWidth()
                && CornerRadius.getX(roundRect.getBottomLeftCornerRadius()) + CornerRadius.getX(roundRect.getBottomRightCornerRadius()) <= roundRect.getWidth()
                && CornerRadius.getY(roundRect.getTopLeftCornerRadius()) + CornerRadius.getY(roundRect.getBottomLeftCornerRadius()) <= roundRect.getHeight()
                && CornerRadius.getY(roundRect.getTopRightCornerRadius()) + CornerRadius.getY(roundRect.getBottomRightCornerRadius()) <= roundRect.getHeight();
    }

    /**
     * The bounds check and the corner-region tests rule out points at a corner where either radius
     * is zero. So, with non-negative radii, this is only reached with both radii above zero.
     */
    public static final boolean isInsideCorner(float x, float y, long cornerRadius, float centerX, float centerY) {
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = CornerRadius.getX(cornerRadius);
        float radiusY = CornerRadius.getY(cornerRadius);
        return dx * dx / (radiusX * radiusX) + dy * dy / (radiusY * radiusY) <= 1.0F;
    }

    public static final boolean rectContains(Rect2 rect, float x, float y) {
        // Same half-open rule as the rounded check: the right and bottom edges are excluded.
        return rect.getLeft() <= x && x < rect.getRight() && rect.getTop() <= y && y < rect.getBottom();
    }
}
