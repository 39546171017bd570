/*
 * Keeps three fixed tween specs for Dp values and a helper that moves an Animatable to a target.
 * The helper animates when the converter supplies something for the given sources and snaps
 * otherwise. It returns the suspended marker untouched when the underlying call suspends, and Unit
 * when that call finishes at once.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimationSpecs2 {
  @NotNull
  public static final Easing STANDARD_EASING = new CubicBezierInterpolator(0.4F, 0.0F, 0.6F, 1.0F);
  @NotNull
  public static final TweenSpec<Dp> DEFAULT_SPEC;
  @NotNull
  public static final TweenSpec<Dp> SLOW_SPEC;
  @NotNull
  public static final TweenSpec<Dp> FAST_SPEC;

  // Animates to the target value with the spec chosen for the given sources, or snaps to it when there is none.
  @Nullable
  public static final Object animateToValue(@NotNull Animatable<Dp, ?> animatable,
      float targetValue, @Nullable AnimationSource fromSource, @Nullable AnimationSource toSource,
      @NotNull Continuation<? super Unit> $completion) {
    kj<Dp> toType = null;
    // The target source is checked first, so when both sources are set the origin source is never
    // consulted.
    if (toSource != null) {
      toType = VectorConverters.SOURCE_CONVERTER.convertTo(toSource);
    } else if (fromSource != null) {
      toType = VectorConverters.SOURCE_CONVERTER.convertFrom(fromSource);
    }

    if (toType != null) {
      Object result = Animatable.f(animatable, Dp.c(targetValue), toType, null, null, $completion, 12,
          null);
      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
        return result;
      }
      return Unit.INSTANCE;
    }
    // This is reached when both sources are null or the converter returns null, so the value jumps
    // without any animation.
    Object result = animatable.snapTo(Dp.c(targetValue), $completion);
    if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  static {
    // DEFAULT_SPEC and FAST_SPEC share the 120 duration and differ only in easing; SLOW_SPEC is
    // the only one at 150.
    DEFAULT_SPEC = new TweenSpec(120, 0, EasingCurves.getFastOutSlowInInterpolator(), 2, (Object) null);
    SLOW_SPEC = new TweenSpec(150, 0, STANDARD_EASING, 2, (Object) null);
    FAST_SPEC = new TweenSpec(120, 0, STANDARD_EASING, 2, (Object) null);
  }

  public static final TweenSpec getDefaultSpec() {
    return DEFAULT_SPEC;
  }

  public static final TweenSpec getSlowSpec() {
    return SLOW_SPEC;
  }

  public static final TweenSpec getFastSpec() {
    return FAST_SPEC;
  }
}
