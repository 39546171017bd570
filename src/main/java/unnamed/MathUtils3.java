package unnamed;

public final class MathUtils3 {

    /**
     * Returns whether the absolute value of {@code a} is strictly larger than the absolute value of
     * {@code b}.
     */
    public static boolean isAbsGreater(float a, float b) {
        // The comparison is strict, so equal magnitudes give false. NaN on either side also gives
        // false.
        return Math.abs(a) > Math.abs(b);
    }
}
