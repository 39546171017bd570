/*
 * A ThresholdConfig that places the threshold a fixed offset away from a start value, in the
 * direction of a target; equals, hashCode and toString all derive from offset alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FixedThreshold implements ThresholdConfig {
    public final float offset;

    public FixedThreshold(float f) {
        this.offset = f;
    }

    public FixedThreshold(float f, DefaultConstructorMarker defaultConstructorMarker) {
        this(f);
    }

    @Override
    public float a(@NotNull Density density, float f, float f2) {
        Intrinsics.j(density, "<this>");
        // The offset, passed through density.s0, is added in the direction of f2. If that gives 20
        // with f=100, then f2=300 yields 120, f2=50 yields 80, and f2 equal to f yields f, because
        // signum is 0.
        return f + density.s0(this.offset) * Math.signum(f2 - f);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedThreshold)) {
            return false;
        }
        FixedThreshold fixedThreshold = (FixedThreshold) obj;
        return !Dp.n(this.offset, fixedThreshold.offset) ? false : true;
    }

    public int hashCode() {
        return Dp.o(this.offset);
    }

    @NotNull
    public String toString() {
        return "FixedThreshold(offset=" + Dp.p(this.offset) + ")";
    }
}
