/*
 * Factory functions that build animation specs (repeatable, tween, keyframes, spring) and turn
 * values into vectors through a type converter. Each *Defaults variant takes a bitmask in which a
 * set bit replaces the matching argument with a fixed default, then delegates to the plain
 * factory. keyframes runs a caller-supplied init block on a fresh builder before wrapping it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimationSpecsKt {

    @NotNull
    public static final <T> RepeatableAnimation<T> repeatable(@NotNull final DurationBasedAnimation<T> animation, @NotNull final RepeatStyle repeatMode, final long initialStartOffset) {
        return new RepeatableAnimation<>(animation, repeatMode, initialStartOffset, null);
    }

    /**
     * Bit 2 forces RepeatStyle.Restart and bit 4 substitutes StartOffsetFactory.createDefault(0,
     * 0, 2, null); no bit replaces the animation, and obj is ignored. Example: mask 6 uses Restart
     * and the default offset.
     */
    public static RepeatableAnimation repeatableDefaults(final DurationBasedAnimation animation, final RepeatStyle repeatMode, final long initialStartOffset, final int mask, final Object obj) {
        return repeatable(animation, (mask & 2) != 0 ? RepeatStyle.Restart : repeatMode, (mask & 4) != 0 ? StartOffsetFactory.createDefault(0, 0, 2, null) : initialStartOffset);
    }

    public static TweenAnimation tweenDefaults(final int durationMillis, final int delayMillis, final EasingCurve easing, final int mask, final Object obj) {
        // Bit 1 gives 300 ms, bit 2 a zero delay, bit 4 EasingCurves.getDefault(); mask 5 keeps
        // the caller's delay but uses 300 ms and the default easing.
        return tween((mask & 1) != 0 ? 300 : durationMillis, (mask & 2) != 0 ? 0 : delayMillis, (mask & 4) != 0 ? EasingCurves.getDefault() : easing);
    }

    public static final Model convertToVector(final Mapper typeConverter, final Object obj) {
        return convertValueToVector(typeConverter, obj);
    }

    /**
     * A null input returns null without touching the converter; otherwise the converter's toVector
     * function is applied and its result cast unchecked to V.
     */
    public static final <T, V extends Model> V convertValueToVector(final Mapper<T, V> typeConverter, final T obj) {
        if (obj == null) {
            return null;
        }
        return (V) typeConverter.getToVector().invoke(obj);
    }

    @NotNull
    public static final <T> KeyframesAnimation<T> keyframes(@NotNull final UnaryFunction<? super KeyframesAnimation.Builder<T>, UnitValue> init) {
        final KeyframesAnimation.Builder<T> builder = new KeyframesAnimation.Builder<>();
        // init must fill the builder before the KeyframesAnimation is constructed from it.
        init.invoke(builder);
        return new KeyframesAnimation<>(builder);
    }

    @NotNull
    public static final <T> SpringMotion<T> spring(final float dampingRatio, final float stiffness, @Nullable final T visibilityThreshold) {
        return new SpringMotion<>(dampingRatio, stiffness, visibilityThreshold);
    }

    public static SpringMotion springDefaults(final float dampingRatio, final float stiffness, final Object visibilityThreshold, final int mask, final Object obj) {
        // Bit 1 gives damping 1.0, bit 2 stiffness 1500, bit 4 a null visibility threshold.
        return spring((mask & 1) != 0 ? 1.0F : dampingRatio, (mask & 2) != 0 ? 1500.0F : stiffness, (mask & 4) != 0 ? null : visibilityThreshold);
    }

    @NotNull
    public static final <T> TweenAnimation<T> tween(final int durationMillis, final int delay, @NotNull final EasingCurve easing) {
        return new TweenAnimation<>(durationMillis, delay, easing);
    }
}
