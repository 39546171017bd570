/*
 * Helpers for offsets packed into a single long, with the float bits of x in the high half and y
 * in the low half. They build, interpolate and check such values; every read goes through
 * OffsetValue's getters.
 */
package unnamed;

public final class OffsetUtils {
    /** Packs x into the high and y into the low 32 bits of one offset value. */
    public static final long offsetOf(float x, float y) {
        // The mask keeps y's sign bit from spreading into x's half once the int is widened to
        // long; without it a negative y would overwrite x.
        return OffsetValue.fromPacked((((long) Float.floatToIntBits(x)) << 32) | (((long) Float.floatToIntBits(y)) & 4294967295L));
    }

    public static final long lerp(long start, long stop, float fraction) {
        // Each axis is interpolated on its own and the pair is repacked, so the result is still a
        // packed offset.
        return offsetOf(MathUtils.lerp(OffsetValue.getX(start), OffsetValue.getX(stop), fraction), MathUtils.lerp(OffsetValue.getY(start), OffsetValue.getY(stop), fraction));
    }

    public static final boolean isFinite(long offset) {
        if (!Float.isInfinite(OffsetValue.getX(offset)) && !Float.isNaN(OffsetValue.getX(offset)) && !Float.isInfinite(OffsetValue.getY(offset)) && !Float.isNaN(OffsetValue.getY(offset))) {
            return true;
        }
        return false;
    }

    public static final boolean isSpecified(long offset) {
        // Compares the whole 64-bit pattern, so only the exact sentinel counts as unspecified.
        return offset != OffsetValue.Companion.getUnspecified();
    }
}
