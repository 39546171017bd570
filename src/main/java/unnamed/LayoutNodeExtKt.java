/*
 * Helpers that find a layout node's root within its coordinate hierarchy and compute bounding
 * boxes and points in root or window space. getRootLayoutNode is the base for the others:
 * getLayoutBounds measures against it, and getCoercedBounds clips those bounds to the root's size
 * before mapping the corners into window space. getRootBounds instead measures against the direct
 * parent and falls back to the node's own size.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LayoutNodeExtKt {
    @NotNull
    public static final Rect2 getRootBounds(@NotNull Coordinates $this$rootBounds) {
        Intrinsics.j($this$rootBounds, "<this>");
        Coordinates parent = $this$rootBounds.getParentCoordinates();
        // With no parent there is nothing to measure against, so relativeBounds stays null and the
        // fallback below is used.
        Rect2 relativeBounds = parent != null ? BoundsCalculator.boundingBoxOf$default(parent, $this$rootBounds, false, 2, null) : null;
        // The fallback spans from the origin to the node's own width and height; for example, a
        // 200x100 node gives (0, 0, 200, 100).
        return relativeBounds != null ? relativeBounds : new Rect2(0.0f, 0.0f, IntSizes.getWidth($this$rootBounds.getSize()), IntSizes.getHeight($this$rootBounds.getSize()));
    }

    @NotNull
    public static final Rect2 getCoercedBounds(@NotNull Coordinates $this$coercedBounds) {
        Intrinsics.j($this$coercedBounds, "<this>");
        Coordinates root = LayoutNodeExtKt.getRootLayoutNode($this$coercedBounds);
        Rect2 $this$getCoercedBounds$lambda_0 = LayoutNodeExtKt.getLayoutBounds($this$coercedBounds);
        float maxX = IntSizes.getWidth(root.getSize());
        float maxY = IntSizes.getHeight(root.getSize());
        // Each edge is clamped into the root's size. For example, with a root 1080 wide, a left of
        // -40 becomes 0 and a right of 1200 becomes 1080.
        float left = ArrayIndexing.coerceIn($this$getCoercedBounds$lambda_0.getLeft(), (float)0, maxX);
        float top = ArrayIndexing.coerceIn($this$getCoercedBounds$lambda_0.getTop(), (float)0, maxY);
        float right = ArrayIndexing.coerceIn($this$getCoercedBounds$lambda_0.getRight(), (float)0, maxX);
        float bottom = ArrayIndexing.coerceIn($this$getCoercedBounds$lambda_0.getBottom(), (float)0, maxY);
        // A box clipped to zero width or height returns the zero rectangle. One example is a box
        // lying wholly left of the root, where both horizontal edges clamp to 0.
        if (left == right || top == bottom) {
            return Rect2.Companion.getZero();
        }
        // All four corners are mapped, not just two, so the min and max taken below still enclose
        // the region if the mapping into window space does not keep it axis-aligned.
        long topLeft = root.localToWindow(OffsetUtils.packOffset(left, top));
        long topRight = root.localToWindow(OffsetUtils.packOffset(right, top));
        long bottomRight = root.localToWindow(OffsetUtils.packOffset(right, bottom));
        long bottomLeft = root.localToWindow(OffsetUtils.packOffset(left, bottom));
        float minX = MinMax.min(PackedOffset.getX(topLeft), PackedOffset.getX(topRight), PackedOffset.getX(bottomLeft), PackedOffset.getX(bottomRight));
        float maxX2 = MinMax.max(PackedOffset.getX(topLeft), PackedOffset.getX(topRight), PackedOffset.getX(bottomLeft), PackedOffset.getX(bottomRight));
        float minY = MinMax.min(PackedOffset.getY(topLeft), PackedOffset.getY(topRight), PackedOffset.getY(bottomLeft), PackedOffset.getY(bottomRight));
        float maxY2 = MinMax.max(PackedOffset.getY(topLeft), PackedOffset.getY(topRight), PackedOffset.getY(bottomLeft), PackedOffset.getY(bottomRight));
        return new Rect2(minX, minY, maxX2, maxY2);
    }

    @NotNull
    public static final Coordinates getRootLayoutNode(@NotNull Coordinates $this$rootLayoutNode) {
        Intrinsics.j($this$rootLayoutNode, "<this>");
        // Walk up to the topmost parent coordinates.
        Coordinates root = $this$rootLayoutNode;
        Coordinates parent = root.getParentCoordinates();
        while (parent != null) {
            root = parent;
            parent = root.getParentCoordinates();
        }
        // If the topmost coordinates are not a LayoutCoordinator, they are returned as found. Only
        // a LayoutCoordinator has its outer-coordinator chain followed.
        LayoutCoordinator layout = root instanceof LayoutCoordinator ? (LayoutCoordinator)root : null;
        if (layout == null) {
            return root;
        }
        // Then to the outermost coordinator wrapping it.
        LayoutCoordinator outer = layout.getOuterCoordinator();
        while (outer != null) {
            layout = outer;
            outer = layout.getOuterCoordinator();
        }
        return layout;
    }

    @NotNull
    public static final Rect2 getLayoutBounds(@NotNull Coordinates $this$layoutBounds) {
        Intrinsics.j($this$layoutBounds, "<this>");
        // The box is relative to the node from getRootLayoutNode, not to the immediate parent as
        // in getRootBounds.
        return BoundsCalculator.boundingBoxOf$default(LayoutNodeExtKt.getRootLayoutNode($this$layoutBounds), $this$layoutBounds, false, 2, null);
    }

    public static final long getSizeOf(@NotNull Coordinates $this$size) {
        Intrinsics.j($this$size, "<this>");
        // Maps this node's local origin (0,0) into root coordinates and returns it as a packed
        // offset.
        return $this$size.localToRoot(PackedOffset.Companion.getZero());
    }

    public static final long getCenter(@NotNull Coordinates $this$center) {
        Intrinsics.j($this$center, "<this>");
        // Maps the local origin into window coordinates, where getSizeOf uses root coordinates.
        return $this$center.localToWindow(PackedOffset.Companion.getZero());
    }
}
