/*
 * Static helpers for q98 values. interpolate blends two values part by part, by fraction.
 * mirrorForDirection rebuilds one value for a c14 direction. resolveAlignment turns a nullable t68
 * alignment into a concrete one based on layout direction. merge and mergeOrNull combine two
 * nullable styles, returning null only when both are null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StyleUtilsKt {

    @NotNull
    public static final q98 interpolate(@NotNull q98 start, @NotNull q98 stop, float fraction) {
        yo3.j(start, "start");
        yo3.j(stop, "stop");
        // The H parts go through or7.b and the G parts through on5.a. fraction is passed through
        // unchecked, so its range is whatever those helpers accept.
        return new q98(or7.b(start.H(), stop.H(), fraction), on5.a(start.G(), stop.G(), fraction));
    }

    @NotNull
    public static final q98 mirrorForDirection(@NotNull q98 style, @NotNull c14 direction) {
        yo3.j(style, "style");
        yo3.j(direction, "direction");
        // Only x() and u() are transformed, and v() is carried over unchanged as the third
        // argument.
        return new q98(or7.f(style.x()), on5.c(style.u(), direction), style.v());
    }

    public static final int resolveAlignment(@NotNull c14 layoutDirection, @Nullable t68 alignment) {
        yo3.j(layoutDirection, "layoutDirection");
        // When the alignment matches t68.b.a(), it is replaced by a direction-dependent value: b()
        // for Ltr and c() for Rtl.
        if (alignment == null ? false : t68.i(alignment.l(), t68.b.a())) {
            switch (layoutDirection) {
                case Ltr:
                    return t68.b.b();
                case Rtl:
                    return t68.b.c();
                default:
                    throw new w45();
            }
        }
        // A null alignment gets d() for Ltr and e() for Rtl. Any other alignment is returned as
        // its own l() value.
        if (alignment == null) {
            switch (layoutDirection) {
                case Ltr:
                    return t68.b.d();
                case Rtl:
                    return t68.b.e();
                default:
                    throw new w45();
            }
        }
        return alignment.l();
    }

    public static final xz5 merge(@Nullable vz5 first, @Nullable rz5 second) {
        // Behaves exactly like mergeOrNull.
        return mergeOrNull(first, second);
    }

    public static final xz5 mergeOrNull(@Nullable vz5 $this$mergeOrNull, @Nullable rz5 otherStyle) {
        // Returns null only when both inputs are null. If just one is null, it still goes to wh.a.
        return ($this$mergeOrNull == null && otherStyle == null) ? null : wh.a($this$mergeOrNull, otherStyle);
    }
}
