/*
 * Wraps one long that packs two float fractions, which getXImpl and getYImpl read back as raw IEEE
 * bit patterns. The static Impl methods work on the bare long and the instance methods delegate to
 * them, with boxImpl and unboxImpl converting between the two forms. Equality and hash depend only
 * on the packed long. Center is packed once in the static initializer from 0.5f and 0.5f and is
 * exposed through getCenter and the Companion.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TransformOrigin {
    @NotNull
    public static final Companion Companion;
    public final long packedValue;
    public static final long Center;

    static {
        Companion = new Companion();
        Center = TransformOrigins.pack(0.5f, 0.5f);
    }

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    // The high 32 bits hold the x fraction.
    public static final float getXImpl(long packed) {
        FloatPacking packing = FloatPacking.INSTANCE;
        // The shift and int cast keep exactly the upper 32 bits, which are then read as float
        // bits; an upper half of 0x3F000000 yields 0.5f.
        return Float.intBitsToFloat(((int)(packed >> 32)));
    }

    // The low 32 bits hold the y fraction.
    public static final float getYImpl(long packed) {
        FloatPacking packing = FloatPacking.INSTANCE;
        // The mask isolates the lower 32 bits before the cast, so the x half cannot leak in.
        return Float.intBitsToFloat(((int)(packed & 0xFFFFFFFFL)));
    }

    @Override
    public boolean equals(Object other) {
        return TransformOrigin.equalsImpl(this.packedValue, other);
    }

    public static boolean equalsImpl(long packed, Object other) {
        // Compares raw bits, so halves of +0.0f and -0.0f differ, while NaN halves with identical
        // bits match.
        return other instanceof TransformOrigin ? packed == ((TransformOrigin)other).unboxImpl() : false;
    }

    public static final boolean equalsImpl0(long first, long second) {
        return first == second;
    }

    @Override
    public int hashCode() {
        return TransformOrigin.hashCodeImpl(this.packedValue);
    }

    public static int hashCodeImpl(long packed) {
        return Long.hashCode(packed);
    }

    public final long unboxImpl() {
        return this.packedValue;
    }

    @Override
    @NotNull
    public String toString() {
        return TransformOrigin.toStringImpl(this.packedValue);
    }

    @NotNull
    public static String toStringImpl(long packed) {
        // Prints the packed long itself, not the x and y fractions.
        return "TransformOrigin(packedValue=" + packed + ')';
    }

    public static final long getCenter() {
        return TransformOrigin.Center;
    }

    public static long constructorImpl(long packed) {
        // Returns its argument unchanged, without validating it.
        return packed;
    }

    public static final TransformOrigin boxImpl(long packed) {
        return new TransformOrigin(packed);
    }

    public static final class Companion {
        public Companion() {
        }

        public final long getCenter() {
            return TransformOrigin.getCenter();
        }
    }
}
