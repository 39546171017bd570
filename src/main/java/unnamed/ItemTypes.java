/*
 * Integer constants for seven item types, plus accessors. toType returns its input, so the
 * constants hold 0 through 6 in declaration order: TYPE_ONE is 0 and TYPE_SEVEN is 6. Companion
 * only forwards to the static getters, and isSameType compares two values with ==.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ItemTypes {
    /**
     * Each constant equals its argument unchanged, since toType returns its input.
     */
    public static final int TYPE_ONE = toType(0);
    public static final int TYPE_TWO = toType(1);
    public static final int TYPE_THREE = toType(2);
    public static final int TYPE_FOUR = toType(3);
    public static final int TYPE_FIVE = toType(4);
    public static final int TYPE_SIX = toType(5);
    public static final int TYPE_SEVEN = toType(6);

    @NotNull
    public static final Companion Companion = new Companion();

    public static int toType(int $this) {
        return $this;
    }

    /**
     * Holds no state; each getter returns the matching static constant through ItemTypes' own
     * static getters.
     */
    public static final class Companion {
        public Companion() {
        }

        public final int getTypeFive() {
            return ItemTypes.getTypeFive();
        }

        public final int getTypeSix() {
            return ItemTypes.getTypeSix();
        }

        public final int getTypeFour() {
            return ItemTypes.getTypeFour();
        }

        public final int getTypeTwo() {
            return ItemTypes.getTypeTwo();
        }

        public final int getTypeThree() {
            return ItemTypes.getTypeThree();
        }

        public final int getTypeSeven() {
            return ItemTypes.getTypeSeven();
        }

        public final int getTypeOne() {
            return ItemTypes.getTypeOne();
        }
    }

    public static final int getTypeFive() {
        return TYPE_FIVE;
    }

    public static final int getTypeSix() {
        return TYPE_SIX;
    }

    public static final int getTypeFour() {
        return TYPE_FOUR;
    }

    public static final int getTypeTwo() {
        return TYPE_TWO;
    }

    public static final int getTypeThree() {
        return TYPE_THREE;
    }

    public static final int getTypeSeven() {
        return TYPE_SEVEN;
    }

    public static final int getTypeOne() {
        return TYPE_ONE;
    }

    /**
     * This is plain integer equality, so isSameType(TYPE_TWO, 1) is true because TYPE_TWO is 1.
     */
    public static final boolean isSameType(int obj, int $this) {
        return obj == $this;
    }
}
