package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Factory methods for CornerShape, which holds four corner sizes. They either copy one size to all
 * four corners or take four absolute sizes separately. DEFAULT is a 50-percent size on every
 * corner, built once when the class loads.
 */
public final class CornerSizes {

    @NotNull
    public static final CornerShape DEFAULT = ofPercent(50);

    @NotNull
    public static final CornerShape getDefault() {
        return DEFAULT;
    }

    @NotNull
    public static final CornerShape ofAbsolute(float all) {
        return ofCornerSize(CornerSizeFactory.fromSize(all));
    }

    /**
     * Bridge for default arguments: each set bit of mask i replaces the matching argument with
     * Dp.of(0). Bit 1 is topStart, 2 is topEnd, 4 is bottomEnd and 8 is bottomStart. For example,
     * mask 5 zeroes f and f3 and keeps f2 and f4.
     */
    public static CornerShape ofAbsoluteEdges$default(float f, float f2, float f3, float f4, int i, Object obj) {
        if ((i & 1) != 0) {
            f = Dp.of(0);
        }
        if ((i & 2) != 0) {
            f2 = Dp.of(0);
        }
        if ((i & 4) != 0) {
            f3 = Dp.of(0);
        }
        if ((i & 8) != 0) {
            f4 = Dp.of(0);
        }
        return ofAbsoluteEdges(f, f2, f3, f4);
    }

    @NotNull
    public static final CornerShape ofAbsoluteEdges(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        // Corners are passed in the order topStart, topEnd, bottomEnd, bottomStart.
        return new CornerShape(CornerSizeFactory.fromSize(topStart), CornerSizeFactory.fromSize(topEnd),
                CornerSizeFactory.fromSize(bottomEnd), CornerSizeFactory.fromSize(bottomStart));
    }

    @NotNull
    public static final CornerShape ofPercent(int percent) {
        return ofCornerSize(CornerSizeFactory.fromPercent(percent));
    }

    @NotNull
    public static final CornerShape ofCornerSize(@NotNull CornerSize cornerSize) {
        Intrinsics.checkNotNullParameter(cornerSize, "corner");
        return new CornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
    }
}
