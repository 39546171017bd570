/*
 * Wraps a single int as a floating-button position with two values, Center (0) and End (1). The
 * static Impl methods work on the raw int, so callers can pass unboxed values. box wraps an int in
 * a FabPosition whose equals, hashCode and toString delegate to those same methods, and Companion
 * exposes the two constants.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FabPosition {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int Center = constructorImpl(0);
    public static final int End = constructorImpl(1);
    public final int value;

    @NotNull
    public static String toStringImpl(int i) {
        // Any value other than Center prints as End, so an unexpected 5 yields "FabPosition.End".
        return equalsImpl0(i, Center) ? "FabPosition.Center" : "FabPosition.End";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.value);
    }

    public static final int access$getCenter$cp() {
        return Center;
    }

    public static final int access$getEnd$cp() {
        return End;
    }

    public static final FabPosition box(int i) {
        return new FabPosition(i);
    }

    public static int constructorImpl(int i) {
        return i;
    }

    public static boolean equalsImpl(int i, Object obj) {
        // Equal only to another FabPosition holding the same int; a bare Integer 0 does not equal
        // a boxed Center.
        return (obj instanceof FabPosition) && i == ((FabPosition) obj).getValue();
    }

    public static final boolean equalsImpl0(int i, int i2) {
        return i == i2;
    }

    public static int hashCodeImpl(int i) {
        return Integer.hashCode(i);
    }

    public final int getValue() {
        return this.value;
    }

    public FabPosition(int i) {
        this.value = i;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ug1 marker) {
            this();
        }

        public final int getCenter() {
            return FabPosition.access$getCenter$cp();
        }

        public final int getEnd() {
            return FabPosition.access$getEnd$cp();
        }
    }
}
