/*
 * Boxes primitives; boxBoolean yields the shared Boolean constants, while the other methods build
 * a fresh wrapper per call, so == between two results is false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveBoxingKt {
    @NotNull
    public static final Boolean boxBoolean(boolean z) {
        return z ? true : false;
    }

    @NotNull
    public static final Float boxFloat(float f) {
        return new Float(f);
    }

    @NotNull
    public static final Integer boxInt(int i) {
        return new Integer(i);
    }

    @NotNull
    public static final Long boxLong(long j) {
        return new Long(j);
    }
}
