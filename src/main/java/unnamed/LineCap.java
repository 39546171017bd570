/*
 * Represents a line cap as a plain int (0, 1 or 2) with static helpers that box, compare, hash and
 * name it. A LineCap instance wraps one int and sends equals, hashCode and toString to those
 * helpers, and the Companion exposes the same three constants.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LineCap {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int CAP_BUTT = constructorImpl(0);
    public static final int CAP_ROUND = constructorImpl(1);
    public static final int CAP_SQUARE = constructorImpl(2);
    public final int value;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The ug1 argument is ignored; this only chains to the no-argument constructor.
         */
        public Companion(ug1 marker) {
            this();
        }

        public final int getButt() {
            return LineCap.getButt();
        }

        public final int getRound() {
            return LineCap.getRound();
        }

        public final int getSquare() {
            return LineCap.getSquare();
        }
    }

    public LineCap(int value) {
        this.value = value;
    }

    // Static accessors used by the companion
    public static final int getButt() {
        return CAP_BUTT;
    }

    public static final int getRound() {
        return CAP_ROUND;
    }

    public static final int getSquare() {
        return CAP_SQUARE;
    }

    public static final LineCap boxImpl(int value) {
        return new LineCap(value);
    }

    /**
     * Returns its argument unchanged, so CAP_BUTT, CAP_ROUND and CAP_SQUARE are just 0, 1 and 2.
     */
    public static int constructorImpl(int value) {
        return value;
    }

    public static boolean equalsImpl(int value, Object other) {
        // Only another LineCap holding the same int counts as equal, so comparing value 1 with a
        // bare Integer 1 gives false.
        return (other instanceof LineCap) && value == ((LineCap) other).unboxImpl();
    }

    public static final boolean equalsImpl0(int first, int second) {
        return first == second;
    }

    public static int hashCodeImpl(int value) {
        // The int itself is the hash, which stays consistent with equalsImpl because equal caps
        // hold equal ints.
        return value;
    }

    @NotNull
    public static String toStringImpl(int value) {
        // For example 1 gives "Round", while any value outside 0 to 2, such as 5, gives "Unknown".
        return equalsImpl0(value, CAP_BUTT) ? "Butt" : equalsImpl0(value, CAP_ROUND) ? "Round" : equalsImpl0(value, CAP_SQUARE) ? "Square" : "Unknown";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public final int unboxImpl() {
        return this.value;
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.value);
    }
}
