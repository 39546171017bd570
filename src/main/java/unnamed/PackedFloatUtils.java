package unnamed;

public final class PackedFloatUtils {
    public static long asPacked(long packed) {
        return packed;
    }

    // Float stored in the upper 32 bits.
    public static final float getHighFloat(long packed) {
        FloatBits floatBits = FloatBits.instance;
        // The arithmetic shift is harmless because the int cast keeps only the 32 bits shifted
        // down.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    // Float stored in the lower 32 bits.
    public static final float getLowFloat(long packed) {
        FloatBits floatBits = FloatBits.instance;
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }
}
