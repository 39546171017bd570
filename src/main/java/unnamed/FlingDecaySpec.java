/*
 * Adapts a FlingDecay, built with the default friction and the given density, to the FlingSpec
 * interface. Each method converts between nanoseconds and milliseconds and asks the decay for the
 * fling info, duration or distance that belong to the start velocity.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FlingDecaySpec implements FlingSpec {

    @NotNull
    public final FlingDecay decay;

    public FlingDecaySpec(@NotNull Density density) {
        this.decay = new FlingDecay(FlingConstants.getDefaultFriction(), density);
    }

    @Override
    public float getValueFromNanos(long time, float start, float startVel) {
        // Integer division truncates, so 1,999,999 ns becomes 1 ms.
        long time2 = time / 1000000;
        return this.decay.getFlingInfo(startVel).valueAt(time2);
    }

    @Override
    public float getVelocityFromNanos(long time, float start, float startVel) {
        long time2 = time / 1000000;
        return start + this.decay.getFlingInfo(startVel).offsetAt(time2);
    }

    @Override
    public float getAbsVelocityThreshold() {
        return 0.0F;
    }

    @Override
    public long getDurationNanos(float start, float startVel) {
        // The decay reports milliseconds; multiplying by 1,000,000 gives nanoseconds.
        return this.decay.getFlingDurationMillis(startVel) * 1000000L;
    }

    @Override
    public float getTargetValue(float start, float startVel) {
        return start + this.signedDeceleration(startVel);
    }

    public final float signedDeceleration(float velocity) {
        // Multiplies the fling distance by signum(velocity), which is -1, 0 or 1, so a zero
        // velocity gives a zero offset.
        return this.decay.getFlingDistance(velocity) * Math.signum(velocity);
    }
}
