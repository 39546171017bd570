/*
 * Wraps a single packed long describing a text size. The low 32 bits hold the float value, and
 * bits 32 to 39 pick the unit from UNIT_TYPES: 0 for unspecified, 1 for sp, 2 for em. The static
 * helpers decode a packed value without allocating, and the instance methods delegate to them, so
 * equality and hashing depend only on the raw long.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TextUnit {
    public static final Companion Companion = new Companion();

    public TextUnit(long j) {
        this.packedValue = j;
    }

    public static final long getUnspecified() {
        return UNSPECIFIED;
    }

    public static final TextUnit fromPacked(long j) {
        return new TextUnit(j);
    }

    public static final long packValue(long j) {
        return j;
    }

    /**
     * Packed from 0 and NaN. Because equality compares raw bits rather than floats, two
     * UNSPECIFIED values are equal despite the NaN.
     */
    public static final long UNSPECIFIED = TextUnitPacking.pack(0, Float.NaN);

    public final long getPackedValue() {
        return this.packedValue;
    }

    public static final long getTypeId(long j) {
        // Shifting the masked bits down by 32 gives the array index; type bits 0x100000000 give
        // index 1, the sp entry.
        return UNIT_TYPES[(int) (getTypeBits(j) >>> 32)].getValue();
    }

    public static final float unpackValue(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final long getTypeBits(long j) {
        return j & 0xff00000000L;
    }

    public static final boolean isSp(long j) {
        // 4294967296 is 1 shifted left by 32, the type bits for index 1 in UNIT_TYPES.
        return getTypeBits(j) == 4294967296L;
    }

    public final long packedValue;

    @NotNull
    public static String formatValue(long packedValue) {
        long typeId = getTypeId(packedValue);
        TextUnitType.Companion companion = TextUnitType.Companion;
        // Prints the float and then the unit suffix, so 16 sp becomes "16.0.sp". An id that
        // matches none of the three known types prints "Invalid".
        return TextUnitType.equalsValue(typeId, companion.getUnspecified()) ? "Unspecified" : TextUnitType.equalsValue(typeId, companion.getSp()) ? unpackValue(packedValue) + ".sp" : TextUnitType.equalsValue(typeId, companion.getEm()) ? unpackValue(packedValue) + ".em" : "Invalid";
    }

    public static int packedHashCode(long j) {
        return Long.hashCode(j);
    }

    public static boolean equalsImpl(long j, Object obj) {
        if (!(obj instanceof TextUnit)) {
            return false;
        }
        TextUnit textUnit = (TextUnit) obj;
        return j == textUnit.getPackedValue();
    }

    public static final boolean packedEquals(long j, long j2) {
        return j == j2;
    }

    public boolean equals(Object other) {
        return equalsImpl(packedValue, other);
    }

    public int hashCode() {
        return packedHashCode(packedValue);
    }

    @NotNull
    public String toString() {
        return formatValue(packedValue);
    }

    public static final class Companion {

        public Companion() {
        }

        public final long getUnspecified() {
            return TextUnit.getUnspecified();
        }
    }

    public static final TextUnitType[] UNIT_TYPES = {TextUnitType.wrap(TextUnitType.Companion.getUnspecified()), TextUnitType.wrap(TextUnitType.Companion.getSp()), TextUnitType.wrap(TextUnitType.Companion.getEm())};

}
