/*
 * Static fling and scroll helpers that take a TimeProvider receiver. None of their results depends
 * on the arguments passed in.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlingBehaviorKt {
    @Nullable
    public static Object flingWithContinuation(@NotNull TimeProvider $this$flingWithContinuation, long initialVelocity, long decayAnimationSpec, @NotNull f41 $completion) {
        return flingResult($this$flingWithContinuation, initialVelocity, decayAnimationSpec, $completion);
    }

    public static long flingVelocityValue(TimeProvider $this$flingVelocityValue, long consumed, long available, int source) {
        // Ignores the receiver, offsets and source and returns lb5.b.c().
        return lb5.b.c();
    }

    @Nullable
    public static Object scrollFling(@NotNull TimeProvider $this$scrollFling, long initialVelocity, @NotNull f41 $completion) {
        // Passes its arguments unchanged to scrollResult.
        return scrollResult($this$scrollFling, initialVelocity, $completion);
    }

    public static long flingOffset(TimeProvider $this$flingOffset, long available, int decayAnimationSpec) {
        // Ignores all arguments and returns the same lb5.b.c() value as flingVelocityValue.
        return lb5.b.c();
    }

    public static Object flingResult(TimeProvider $this$flingResult, long consumed, long decayAnimationSpec, f41 $completion) {
        // Ignores all arguments and returns wu8.b(wu8.b.a()); scrollResult returns the same
        // expression.
        return wu8.b(wu8.b.a());
    }

    public static Object scrollResult(TimeProvider $this$scrollResult, long available, f41 $completion) {
        return wu8.b(wu8.b.a());
    }
}
