/*
 * Builds and copies Animation2 objects, each holding a value, a velocity vector, a last-frame
 * time, a finished time and a running flag. The methods ending in "Defaults" take a bit mask. Each
 * set bit replaces the matching argument before the work is handed on: 1 is the value, 2 the
 * velocity, 4 the last-frame time, 8 the finished time and 16 the running flag. The copy variants
 * take these defaults from the source animation. createAnimationStateDefaults uses fixed defaults
 * instead. Float animations wrap their velocity with AnimationVectors.createVector, while every
 * copy keeps the source's type converter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimationStateKt
{
    /**
     * Example: with mask 5 (1 | 4), the value and lastFrameTimeNanos come from animation, and
     * velocityVector, finishedTimeNanos and isRunning come from the arguments.
     */
    public static Animation2 copyWithDefaults(Animation2 animation, float value, float velocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning, int i, Object obj)
    {
        if ((i & 1) != 0)
        {
            // The animation's value must be a Number, or this cast throws ClassCastException.
            value = ((Number)animation.getValue()).floatValue();
        }
        if ((i & 2) != 0)
        {
            // The source velocity must be an AnimationVector2; only its single float is taken, and
            // copyWithValue wraps it again.
            velocityVector = ((AnimationVector2)animation.getVelocityVector()).getValue();
        }
        if ((i & 4) != 0)
        {
            lastFrameTimeNanos = animation.getLastFrameTimeNanos();
        }
        if ((i & 8) != 0)
        {
            finishedTimeNanos = animation.getFinishedTimeNanos();
        }
        if ((i & 16) != 0)
        {
            isRunning = animation.isRunning();
        }
        return AnimationStateKt.copyWithValue(animation, value, velocityVector, lastFrameTimeNanos, finishedTimeNanos, isRunning);
    }

    public static Animation2 copyWithDefaultsGeneric(Animation2 animation, Object value, Model velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning, int mask, Object marker)
    {
        if ((mask & 1) != 0)
        {
            value = animation.getValue();
        }
        if ((mask & 2) != 0)
        {
            // The default velocity is the result of AnimationVectors.copyVector applied to the
            // source's velocity vector.
            velocity = AnimationVectors.copyVector(animation.getVelocityVector());
        }
        if ((mask & 4) != 0)
        {
            lastFrameTimeNanos = animation.getLastFrameTimeNanos();
        }
        if ((mask & 8) != 0)
        {
            finishedTimeNanos = animation.getFinishedTimeNanos();
        }
        if ((mask & 16) != 0)
        {
            isRunning = animation.isRunning();
        }
        return AnimationStateKt.copyWithTarget(animation, value, velocity, lastFrameTimeNanos, finishedTimeNanos, isRunning);
    }

    public static Animation2 createAnimationStateDefaults(float value, float velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning, int mask, Object marker)
    {
        // Bit 1 has no effect here, so value always comes from the argument. The set bits give
        // zero velocity, Long.MIN_VALUE for either time, and a state that is not running.
        if ((mask & 2) != 0)
        {
            velocity = 0.0f;
        }
        // For example, mask 12 (4 | 8) sets both timestamps to Long.MIN_VALUE and keeps the passed
        // velocity and running flag.
        long lastFrame = (mask & 4) != 0 ? Long.MIN_VALUE : lastFrameTimeNanos;
        long finished = (mask & 8) != 0 ? Long.MIN_VALUE : finishedTimeNanos;
        if ((mask & 16) != 0)
        {
            isRunning = false;
        }
        return AnimationStateKt.createAnimationState(value, velocity, lastFrame, finished, isRunning);
    }

    @NotNull
    public static final Animation2<Float, AnimationVector2> createAnimationState(float value, float velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning)
    {
        // The converter comes from FloatBits.INSTANCE, so the new state does not depend on any
        // existing animation.
        return new Animation2<>(VectorConverters.createConverter(FloatBits.INSTANCE), Float.valueOf(value), AnimationVectors.createVector(velocity), lastFrameTimeNanos, finishedTimeNanos, isRunning);
    }

    @NotNull
    public static final Animation2<Float, AnimationVector2> copyWithValue(@NotNull Animation2<Float, AnimationVector2> animation, float value, float velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning)
    {
        Intrinsics.checkNotNullParameter(animation, "<this>");
        // Every field except the type converter is replaced, and the float velocity is wrapped in
        // a new vector.
        return new Animation2<>(animation.getTypeConverter(), Float.valueOf(value), AnimationVectors.createVector(velocity), lastFrameTimeNanos, finishedTimeNanos, isRunning);
    }

    @NotNull
    public static final <T, V extends Model> Animation2<T, V> copyWithTarget(@NotNull Animation2<T, V> animation, T value, @Nullable V velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning)
    {
        Intrinsics.checkNotNullParameter(animation, "<this>");
        // Like copyWithValue, but generic: the velocity is passed through as given, and may be
        // null.
        return new Animation2<>(animation.getTypeConverter(), value, velocity, lastFrameTimeNanos, finishedTimeNanos, isRunning);
    }

    @NotNull
    public static final <T, V extends Model> V convertToVector(@NotNull Mapper<T, V> mapper, T value)
    {
        Intrinsics.checkNotNullParameter(mapper, "<this>");
        // Runs the mapper's convertToVector function on value, passes the result through
        // AnimationVectors.copyModel, and casts that to V.
        return (V) AnimationVectors.copyModel((Model)mapper.getConvertToVector().invoke(value));
    }
}
