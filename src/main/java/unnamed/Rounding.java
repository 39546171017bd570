package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Provides rounding utilities.
 */
public final class Rounding {
    @NotNull
    public static final Rounding INSTANCE = new Rounding();

    /**
     * Rounds the value to a whole number.
     *
     * @param value the value to round
     * @return the rounded value
     */
    public final double roundHalfEven(double value) {
        return Math.rint(value);
    }

    /**
     * Rounds a value to the specified number of decimal places.
     *
     * @param value  the value to round
     * @param places the number of decimal places
     * @return the rounded value
     */
    public final double roundToPlaces(double value, int places) {
        // The multiplier starts at 1, so places of 0 or less do not scale. Places 2 gives
        // 100, so 3.14159 becomes 314.159 before rounding.
        double multiplier = 1.0;
        for (int i = 0; i < places; i++) {
            multiplier *= 10.0;
        }
        return Math.round(value * multiplier) / multiplier;
    }
}
