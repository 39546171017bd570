/*
 * Int-backed type for widget kinds: six named constants, a wrapper object, and static helpers that
 * work on raw ints. The constants are plain ints from rawValue. box wraps an int, and equals and
 * hashCode compare and hash only that int. nameOf turns a value into a display name, which
 * toString uses. Companion getters return the same constants.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class WidgetType {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final int value;
     /**
      * rawValue returns its input, so the constants are simply 0 through 5 in declaration order.
      */
     public static final int BUTTON = rawValue(0);
     public static final int CHECKBOX = rawValue(1);
     public static final int SWITCH = rawValue(2);
     public static final int RADIO_BUTTON = rawValue(3);
     public static final int TAB = rawValue(4);

     public static final int IMAGE = rawValue(5);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Only delegates to the no-argument constructor; the marker argument is not read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getButton() {
            return WidgetType.BUTTON;
        }

        public final int getCheckbox() {
            return WidgetType.CHECKBOX;
        }

        public final int getImage() {
            return WidgetType.IMAGE;
        }

        public final int getRadioButton() {
            return WidgetType.RADIO_BUTTON;
        }

        public final int getSwitch() {
            return WidgetType.SWITCH;
        }

        public final int getTab() {
            return WidgetType.TAB;
        }
    }

    @Override
    @NotNull
    public String toString() {
        return WidgetType.nameOf(this.value);
    }

    public WidgetType(int value) {
        this.value = value;
    }

    /**
     * Each call returns a new object, so two boxes of the same value are equal under equals but
     * are not the same reference.
     */
    public static final WidgetType box(int value) {
        return new WidgetType(value);
    }

    public static int rawValue(int value) {
        return value;
    }

    /**
     * Any other type, including an Integer of the same number, compares as unequal.
     */
    public static boolean valueEquals(int $this, Object other) {
        if (!(other instanceof WidgetType)) {
            return false;
        }

        int value = ((WidgetType) other).getValue();
        return $this == value;
    }

    public static final boolean isSameType(int $this, int other) {
        return $this == other;
    }

    /**
     * The hash is the raw int, so values 0 to 5 hash to 0 to 5.
     */
    public static int valueHash(int $this) {
        return $this;
    }

    @Override
    public boolean equals(Object other) {
        return WidgetType.valueEquals(this.value, other);
    }

    @Override
    public int hashCode() {
        return WidgetType.valueHash(this.value);
    }

    @NotNull
    public static String nameOf(int value) {
        String name;
        if (WidgetType.isSameType(value, BUTTON)) {
            name = "Button";
        } else if (WidgetType.isSameType(value, CHECKBOX)) {
            name = "Checkbox";
        } else if (WidgetType.isSameType(value, WidgetType.SWITCH)) {
            name = "Switch";
        } else if (WidgetType.isSameType(value, RADIO_BUTTON)) {
            name = "RadioButton";
        } else if (WidgetType.isSameType(value, TAB)) {
            name = "Tab";
        } else {
            // Any int outside the six constants, such as 6 or -1, falls through every check and is
            // named Unknown.
            name = WidgetType.isSameType(value, IMAGE) ? "Image" : "Unknown";
        }

        return name;
    }

    public final int getValue() {
        return this.value;
    }
 }
