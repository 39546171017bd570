/*
 * Wraps an int position code in a boxed-value class whose static helpers work on the raw int, so
 * callers can pass plain ints and box only when an object is needed. Center is 0 and End is 1, and
 * the hash is the int itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FabPosition2 {
    public final int value;
    public static final int Center = constructorImpl(0);
    public static final int End = constructorImpl(1);
    @NotNull
    public static final Companion Companion = new Companion(null);

    public FabPosition2(int v) {
        this.value = v;
    }

    public static int constructorImpl(int v) {
        return v;
    }

    public static final FabPosition2 boxImpl(int v) {
        return new FabPosition2(v);
    }

    public static boolean equalsImpl(int $this, Object other) {
        // Comparing with anything that is not a FabPosition2 is false, including a raw Integer:
        // boxImpl(1).equals(1) returns false.
        if (!(other instanceof FabPosition2)) {
            return false;
        } else {
            int v = ((FabPosition2) other).unboxImpl();
            return $this == v;
        }
    }

    public final int unboxImpl() {
        return this.value;
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.value);
    }

    public static @NotNull String toStringImpl(int $this) {
        // Any value other than Center's 0 prints as "FabPosition.End", so an unrecognized code
        // such as 2 is also labelled End.
        return equalsImpl0($this, Center) ? "FabPosition.Center" : "FabPosition.End";
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public static int hashCodeImpl(int $this) {
        return $this;
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    public static final boolean equalsImpl0(int p1, int p2) {
        return p1 == p2;
    }

    public static final int getEnd() {
        return End;
    }

    public static final class Companion {
        public final int getEnd() {
            return FabPosition2.getEnd();
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor and does not use the marker.
         */
        public Companion(ug1 marker) {
            this();
        }
    }
}
