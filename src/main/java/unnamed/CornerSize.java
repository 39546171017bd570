/*
 * A corner size given as a percentage of a shape's size, validated to the range 0 to 100 when it
 * is built. Two instances are equal when their percent values are equal.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CornerSize implements CornerSizeResolver {
    public final float percent;

    public CornerSize(float percent) {
        this.percent = percent;
        // Bounds are inclusive, so 0 and 100 are accepted. NaN passes both comparisons and is
        // accepted.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override // unnamed.CornerSizeResolver
    public float toPx(long shapeSize, @NotNull Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        // Returns percent/100 times what Clock.minDimension extracts from the packed shapeSize.
        // For example, 25% of an extracted 80 gives 20 px. The density is null-checked but plays
        // no part in the result.
        return Clock.minDimension(shapeSize) * (this.percent / 100.0f);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerSize)) {
            return false;
        }
        // Compares boxed Floats, which agree with the floatToIntBits hash: 0.0 and -0.0 are
        // unequal, and NaN equals NaN.
        return Intrinsics.areEqual(Float.valueOf(this.percent), Float.valueOf(((CornerSize) obj).percent));
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.percent);
    }

    @Override
    @NotNull
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
