/*
 * Wraps a long that holds two ints. Static helpers work on the raw long, so callers can skip
 * allocating an object. The instance methods delegate to those helpers, passing packedValue.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Two ints packed into one long: x in the high 32 bits, y in the low 32 bits.
 */
public final class IntPair {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final long ZERO = IntPairs.pack(0, 0);
    public final long packedValue;

    public IntPair(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final long getZero() {
        return ZERO;
    }

    /**
     * Allocates a new wrapper on every call; no instances are shared.
     */
    public static final IntPair box(long value) {
        return new IntPair(value);
    }

    public static final int component1(long value) {
        return getX(value);
    }

    public static final int component2(long value) {
        return getY(value);
    }

    public static long getPackedValue(long value) {
        return value;
    }

    public static final long copy(long value, int x, int y) {
        return IntPairs.pack(x, y);
    }

    // Bit 1 of mask keeps the old x, bit 2 keeps the old y.
    public static long copyDefault(long value, int x, int y, int mask, Object marker) {
        // Example: copyDefault(v, 5, 7, 1, null) keeps the old x and sets y to 7, and mask 3
        // returns v unchanged. The marker argument is ignored.
        return copy(value, (mask & 1) != 0 ? getX(value) : x, (mask & 2) != 0 ? getY(value) : y);
    }

    public static boolean equalsImpl(long value, Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }
        // Compares the whole long, so two pairs are equal only if both halves match.
        return value == ((IntPair) other).unbox();
    }

    public static final boolean equalsPacked(long first, long second) {
        return first == second;
    }

    public static final int getX(long value) {
        // The arithmetic shift keeps the sign of the high word. For example, 0xFFFFFFFF00000005L
        // gives x = -1.
        return (int) (value >> 32);
    }

    public static final int getY(long value) {
        // Masks to the low word before the cast, so a low word of 0xFFFFFFFF gives y = -1 and
        // 0x00000005 gives 5.
        return (int) (value & 0xffffffffL);
    }

    public static int hashCodeImpl(long value) {
        return Long.hashCode(value);
    }

    @NotNull
    public static String toStringImpl(long value) {
        StringBuilder stringBuilder = new StringBuilder().append('(');
        StringBuilder comp1 = stringBuilder.append(getX(value)).append(", ");
        // Example: x = 3 and y = -4 give "(3, -4)".
        return comp1.append(getY(value)).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.packedValue, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.packedValue);
    }

    public final long unbox() {
        return this.packedValue;
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.packedValue);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final long getZero() {
            return IntPair.getZero();
        }
    }
}
