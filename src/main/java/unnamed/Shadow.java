/*
 * Immutable shadow made of a long colour, a long offset and a blur radius, with one shared None
 * instance. The mask constructor swaps in defaults for each argument whose bit is set. Equality
 * and hashing compare colour and offset through yr0 and lb5 helpers and compare the radius as a
 * float.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Shadow {
    public final long color;
    public final long offset;
    public final float blurRadius;
    @NotNull
    public static final Shadow.Companion Companion = new Shadow.Companion((ug1)null);
    @NotNull
    public static final Shadow None = new Shadow(0L, 0L, 0.0F, 7, (ug1)null);

    @NotNull
    public static final Shadow getNone() {
        return None;
    }

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public Shadow(long color, long offset, float blurRadius, int mask, ug1 marker) {
        // For example, mask 2 keeps the given colour and radius but takes the offset from
        // lb5.b.c().
        this((mask & 1) != 0 ? bs0.d(4278190080L) : color, (mask & 2) != 0 ? lb5.b.c() : offset, (mask & 4) != 0 ? 0.0F : blurRadius, (ug1)null);
    }

    /**
     * The ug1 argument is not used; construction goes straight to the three-argument constructor.
     */
    public Shadow(long color, long offset, float blurRadius, ug1 marker) {
        this(color, offset, blurRadius);
    }

    public final long getColor() {
        return this.color;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final float getBlurRadius() {
        return this.blurRadius;
    }

    @Override
    @NotNull
    public String toString() {
        return "Shadow(color=" + yr0.v(this.color) + ", offset=" + lb5.v(this.offset) + ", blurRadius=" + this.blurRadius + ')';
    }

    @Override
    public int hashCode() {
        // The colour, offset and radius bits are chained with multiplier 31, in the same order
        // equals compares them.
        int result = yr0.u(this.color);
        result = result * 31 + lb5.q(this.offset);
        result = result * 31 + Float.floatToIntBits(this.blurRadius);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Shadow)) {
            return false;
        } else if (!yr0.o(this.color, ((Shadow)other).color)) {
            return false;
        } else if (!lb5.l(this.offset, ((Shadow)other).offset)) {
            return false;
        } else {
            return this.blurRadius == ((Shadow)other).blurRadius;
        }
    }

    public static final class Companion {
        @NotNull
        public final Shadow getNone() {
            // Returns the same shared instance as Shadow.getNone.
            return Shadow.getNone();
        }

        public Companion() {
        }

        public Companion(ug1 marker) {
            this();
        }
    }
}
