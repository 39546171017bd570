/*
 * Holds two int constants, 0 and 1, with static getters and an equality check, plus a Companion
 * whose getters forward to the same static values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BinaryFlags {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * identity returns its argument unchanged, so ONE is 1 and ZERO is 0.
     */
    public static final int ONE = identity(1);
    public static final int ZERO = identity(0);

    public static final int getZero() {
        return ZERO;
    }

    public static final int getOne() {
        return ONE;
    }

    public static int identity(int i) {
        return i;
    }

    /**
     * Plain int equality; sameFlag(ONE, 1) is true.
     */
    public static final boolean sameFlag(int i, int i2) {
        return i == i2;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getZero() {
            return BinaryFlags.getZero();
        }

        public final int getOne() {
            return BinaryFlags.getOne();
        }
    }
}
