/*
 * Moves a value from initialValue to targetValue over durationMillis after waiting delayMillis,
 * shaping progress through easing.a. Play time comes in as nanoseconds, is cut to whole
 * milliseconds and clamped into the active window by clampPlayTime, and is then eased and linearly
 * interpolated by interpolateAt. valueAt gets a velocity from two interpolateAt calls, and toIndex
 * gives the total length in nanoseconds.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TweenSpec2 implements FloatValueSource {
    public final int durationMillis;
    public final int delayMillis;
    @NotNull
    public final yu1 easing;

    public TweenSpec2(int durationMillis, int delayMillis, @NotNull yu1 easing) {
        super();
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }

    @Override  // unnamed.FloatValueSource
    public float interpolateAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division drops sub-millisecond time. With delay 100 and duration 300, a play
        // time of 250,000,000 ns becomes 250 ms, then 150 after the delay, giving a fraction of
        // 0.5.
        long playTimeMillis = this.clampPlayTime(playTimeNanos / 1000000L);
        // A zero duration jumps straight to fraction 1 instead of dividing by zero.
        float fraction = (this.durationMillis == 0 ? 1.0f : ((float)playTimeMillis) / ((float)this.durationMillis));
        return Interpolation.lerp(initialValue, targetValue, this.easing.a(MathUtils.clamp(fraction, 0.0f, 1.0f)));
    }

    @Override  // unnamed.FloatValueSource
    public long toIndex(float initialValue, float targetValue, float initialVelocity) {
        // The sum is widened to long before scaling to nanoseconds, so the multiplication cannot
        // overflow int.
        return ((long)(this.durationMillis + this.delayMillis)) * 1000000L;
    }

    @Override  // unnamed.FloatValueSource
    public float valueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = this.clampPlayTime(playTimeNanos / 1000000L);
        // A clamped time of 0, which covers all play time up to the end of the delay, returns
        // initialVelocity rather than a difference.
        if(playTimeMillis < 0L) {
            return 0.0f;
        }
        // Difference over the last millisecond, scaled to units per second.
        return playTimeMillis == 0L ? initialVelocity : (this.interpolateAt(playTimeMillis * 1000000L, initialValue, targetValue, initialVelocity) - this.interpolateAt((playTimeMillis - 1L) * 1000000L, initialValue, targetValue, initialVelocity)) * 1000.0f;
    }

    @Override  // unnamed.FloatValueSource
    public float scaleAt(float initialValue, float targetValue, float initialVelocity) {
        // Uses the shared default in FloatValueSource.Defaults.
        return FloatValueSource.Defaults.scaleAt(this, initialValue, targetValue, initialVelocity);
    }

    public final long clampPlayTime(long playTimeMillis) {
        // Removes the delay, then clamps to 0 through durationMillis. With delay 100 and duration
        // 300, 50 becomes 0, 250 becomes 150 and 900 becomes 300.
        return MathUtils.clamp(playTimeMillis - ((long)this.delayMillis), 0L, ((long)this.durationMillis));
    }

    @Override
    @NotNull
    public <V extends Model> VectorizedSpec<V> vectorize(@NotNull Mapper<Float, V> converter) {
        // Delegates to FloatValueSource.Defaults.asTyped with the given converter.
        return FloatValueSource.Defaults.asTyped(this, converter);
    }
}
