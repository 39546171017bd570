/*
 * Holds three constant integer pairs and a three-state enum for whether flat is supported, unknown
 * included.
 */
package unnamed;

import android.util.Pair;

public class DividerPairs {
    public static final Pair firstPair = new Pair<>(4369, 8738);
    public static final Pair secondPair = new Pair<>(4369, 13107);
    public static final Pair thirdPair = new Pair<>(13107, 17476);

    public enum FlatSupport {
        FLAT_SUPPORTED,
        FLAT_NOT_SUPPORTED,
        UNKNOWN
    }
}
