/*
 * Holds shared easing instances: three curves, each built by CubicBezierInterpolator from four
 * float parameters, plus the LinearEasing singleton, which returns its input unchanged. Each
 * getter returns one of these static fields, so all callers share the same objects.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EasingCurves {
    @NotNull
    public static final Easing FAST_OUT_SLOW_IN = new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    @NotNull
    public static final Easing LINEAR_OUT_SLOW_IN = new CubicBezierInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
    @NotNull
    public static final Easing FAST_OUT_LINEAR_IN = new CubicBezierInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
    @NotNull
    public static final Easing LINEAR = LinearEasing.INSTANCE;

    @NotNull
    public static final Easing getFastOutLinearInInterpolator() {
        return EasingCurves.FAST_OUT_LINEAR_IN;
    }

    @NotNull
    public static final Easing getFastOutSlowInInterpolator() {
        return EasingCurves.FAST_OUT_SLOW_IN;
    }

    @NotNull
    public static final Easing getLinearInterpolator() {
        return EasingCurves.LINEAR;
    }
}
