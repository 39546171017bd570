/*
 * Holds a single float fraction as a ThresholdConfig; its threshold, equality, hash and text all
 * depend only on that fraction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FractionalThreshold implements ThresholdConfig {
    public final float fraction;

    public FractionalThreshold(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float a(@NotNull Density density, float fromValue, float toValue) {
        Intrinsics.j(density, "<this>");
        // The result comes from MathHelpersKt.a with fromValue, toValue and fraction; density is
        // only null-checked.
        return MathHelpersKt.a(fromValue, toValue, this.fraction);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FractionalThreshold)) {
            return false;
        }
        FractionalThreshold fractionalThreshold = (FractionalThreshold) object;
        if (!Intrinsics.e(this.fraction, fractionalThreshold.fraction)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the float's raw bits, so the same fraction always gives the same hash.
        return Float.floatToIntBits(this.fraction);
    }

    @NotNull
    public String toString() {
        return "FractionalThreshold(fraction=" + this.fraction + ')';
    }
}
