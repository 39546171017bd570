/*
 * Represents window sides as bit sets in plain ints. There are four direction-dependent bits for
 * left and right under LTR and RTL, plus one bit each for top and bottom, and combined constants
 * are built by OR. Start and End pair a side in LTR with the opposite side in RTL, while Left and
 * Right pair the same physical side in both directions. valueToString names each combined side
 * whose bits are all present. The Impl methods treat the int itself as the value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Side flags as bits; start and end resolve to left or right by layout direction.
 */
public final class WindowInsetsSides {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * The bits are 8 for left in LTR, 4 for right in LTR, 2 for left in RTL, 1 for right in RTL,
     * 16 for top and 32 for bottom. constructorImpl returns its argument unchanged.
     */
    public static final int ALLOW_LEFT_IN_LTR = constructorImpl(8);
    public static final int ALLOW_RIGHT_IN_LTR = constructorImpl(4);
    public static final int ALLOW_LEFT_IN_RTL = constructorImpl(2);
    public static final int ALLOW_RIGHT_IN_RTL = constructorImpl(1);
    /**
     * START = 8|1 = 9, END = 4|2 = 6, LEFT = 8|2 = 10 and RIGHT = 4|1 = 5.
     */
    public static final int START = plus(WindowInsetsSides.ALLOW_LEFT_IN_LTR, WindowInsetsSides.ALLOW_RIGHT_IN_RTL);
    public static final int END = plus(WindowInsetsSides.ALLOW_RIGHT_IN_LTR, WindowInsetsSides.ALLOW_LEFT_IN_RTL);
    public static final int TOP = constructorImpl(16);
    public static final int BOTTOM = constructorImpl(32);
    public static final int LEFT = plus(WindowInsetsSides.ALLOW_LEFT_IN_LTR, WindowInsetsSides.ALLOW_LEFT_IN_RTL);
    public static final int RIGHT = plus(WindowInsetsSides.ALLOW_RIGHT_IN_LTR, WindowInsetsSides.ALLOW_RIGHT_IN_RTL);
    /**
     * These fields are initialized by method calls, in declaration order, so LEFT and RIGHT must
     * come before HORIZONTAL. HORIZONTAL = 10|5 = 15 and VERTICAL = 16|32 = 48.
     */
    public static final int HORIZONTAL = plus(WindowInsetsSides.LEFT, WindowInsetsSides.RIGHT);
    public static final int VERTICAL = plus(WindowInsetsSides.TOP, WindowInsetsSides.BOTTOM);

    public static final String valueToString(int value) {
        StringBuilder sb = new StringBuilder();
        int start = WindowInsetsSides.START;
        // A group is named only when all its bits are set. For example, 15 matches Start 9, Left
        // 10, End 6 and Right 5, giving "Start+Left+End+Right". A lone 8 matches nothing and gives
        // an empty string.
        if ((value & start) == start) {
            appendSide(sb, "Start");
        }
        int left = WindowInsetsSides.LEFT;
        if ((value & left) == left) {
            appendSide(sb, "Left");
        }
        int top = WindowInsetsSides.TOP;
        if ((value & top) == top) {
            appendSide(sb, "Top");
        }
        int end = WindowInsetsSides.END;
        if ((value & end) == end) {
            appendSide(sb, "End");
        }
        int right = WindowInsetsSides.RIGHT;
        if ((value & right) == right) {
            appendSide(sb, "Right");
        }
        int bottom = WindowInsetsSides.BOTTOM;
        if ((value & bottom) == bottom) {
            appendSide(sb, "Bottom");
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }

    public static final void appendSide(StringBuilder sb, String side) {
        // A '+' is added only between names, never before the first one.
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(side);
    }

    public static final int getAllowLeftInLtr() {
        return ALLOW_LEFT_IN_LTR;
    }

    public static final int getAllowLeftInRtl() {
        return ALLOW_LEFT_IN_RTL;
    }

    public static final int getAllowRightInLtr() {
        return ALLOW_RIGHT_IN_LTR;
    }

    public static final int getAllowRightInRtl() {
        return ALLOW_RIGHT_IN_RTL;
    }

    public static final int getBottom() {
        return BOTTOM;
    }

    public static final int getHorizontal() {
        return HORIZONTAL;
    }

    public static final int getTop() {
        return TOP;
    }

    public static int constructorImpl(int value) {
        return value;
    }

    public static final boolean equalsImpl0(int value, int other) {
        return value == other;
    }

    /**
     * Unlike valueToString's all-bits test, this returns true on any shared bit; for example,
     * hasAny(8, START) is true.
     */
    public static final boolean hasAny(int value, int sides) {
        return (value & sides) != 0;
    }

    public static int hashCodeImpl(int value) {
        return value;
    }

    /**
     * Combining is bitwise OR, so adding a side already present changes nothing.
     */
    public static final int plus(int value, int sides) {
        return constructorImpl(value | sides);
    }

    @NotNull
    public static String toStringImpl(int value) {
        // For example, toStringImpl(16) gives "WindowInsetsSides(Top)".
        return "WindowInsetsSides(" + valueToString(value) + ")";
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The marker argument is ignored; this constructor exists so the static field can be
         * created with null.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Each Companion getter forwards to the static getter of the same name.
         */
        public final int getAllowLeftInLtr() {
            return WindowInsetsSides.getAllowLeftInLtr();
        }

        public final int getAllowLeftInRtl() {
            return WindowInsetsSides.getAllowLeftInRtl();
        }

        public final int getAllowRightInLtr() {
            return WindowInsetsSides.getAllowRightInLtr();
        }

        public final int getAllowRightInRtl() {
            return WindowInsetsSides.getAllowRightInRtl();
        }

        public final int getBottom() {
            return WindowInsetsSides.getBottom();
        }

        public final int getHorizontal() {
            return WindowInsetsSides.getHorizontal();
        }

        public final int getTop() {
            return WindowInsetsSides.getTop();
        }
    }
}
