/*
 * Defines seven int kind constants and exposes them both as static getters and through the
 * Companion accessor object. fromValue returns its argument unchanged, so each constant equals the
 * number passed to it, for example kindThree is 3. areEqual is plain int equality.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class KindConstants {
    @NotNull
    public static final KindConstants.Accessors Companion;
    /**
     * Static initializers run in textual order, so these fields are set before the static block
     * assigns Companion. fromValue is static and can safely be called at this point.
     */
    public static final int kindZero = fromValue(0);
    public static final int kindOne = fromValue(1);
    public static final int kindTwo = fromValue(2);
    public static final int kindThree = fromValue(3);
    public static final int kindFour = fromValue(4);
    public static final int kindFive = fromValue(5);
    public static final int kindSix = fromValue(6);

    public static final int getKindOne() {
        return kindOne;
    }

    public static final int getKindTwo() {
        return kindTwo;
    }

    public static final int getKindThree() {
        return kindThree;
    }

    public static final int getKindFour() {
        return kindFour;
    }

    public static final int getKindZero() {
        return kindZero;
    }

    public static final int getKindSix() {
        return kindSix;
    }

    public static final int getKindFive() {
        return kindFive;
    }

    public static int fromValue(int value) {
        return value;
    }

    public static final boolean areEqual(int first, int second) {
        return first == second;
    }

    public static final class Accessors {
        public Accessors() {
        }

        /**
         * The marker argument is ignored. The static block passes null for it.
         */
        public Accessors(ug1 marker) {
            this();
        }

        /**
         * Each accessor reads the static field through the matching static getter, so both paths
         * always return the same value.
         */
        public final int getKindOne() {
            return KindConstants.getKindOne();
        }

        public final int getKindTwo() {
            return KindConstants.getKindTwo();
        }

        public final int getKindThree() {
            return KindConstants.getKindThree();
        }

        public final int getKindFour() {
            return KindConstants.getKindFour();
        }

        public final int getKindZero() {
            return KindConstants.getKindZero();
        }

        public final int getKindSix() {
            return KindConstants.getKindSix();
        }

        public final int getKindFive() {
            return KindConstants.getKindFive();
        }
    }

    static {
        Companion = new KindConstants.Accessors((ug1) null);
    }
}
