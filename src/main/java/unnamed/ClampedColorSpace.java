/*
 * Keeps color components in the range -2 to 2: a and i both overwrite the first three entries of
 * the given array in place with clamped values and return that same array, while d and e report 2
 * and -2 for every component.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ClampedColorSpace extends ColorSpace {
    public final float clamp(float f) {
        // For example, 3.5 becomes 2.0 and -0.7 stays -0.7.
        return RangesKt.coerceIn(f, -2.0F, 2.0F);
    }

    @Override
    public float d(int component) {
        return 2.0F;
    }

    @Override
    public float e(int component) {
        return -2.0F;
    }

    @Override
    @NotNull
    public float[] a(@NotNull float[] v) {
        Intrinsics.j(v, "v");
        v[0] = clamp(v[0]);
        v[1] = clamp(v[1]);
        v[2] = clamp(v[2]);
        return v;
    }

    @Override
    @NotNull
    public float[] i(@NotNull float[] v) {
        Intrinsics.j(v, "v");
        v[0] = clamp(v[0]);
        v[1] = clamp(v[1]);
        v[2] = clamp(v[2]);
        return v;
    }

    public ClampedColorSpace(@NotNull final String name, final int id) {
        Intrinsics.j(name, "name");
        super(name, ColorModel.Companion.c(), id, null);
    }
}
