/*
 * Interaction source that first reports whether it accepts an animation source, then handles it
 * through a suspending, continuation-based call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineRequestHandler extends InteractionSource {
   boolean canHandle(@NotNull AnimationSource source);

   @Nullable
   Object handleRequest(@NotNull AnimationSource source, @NotNull Continuation<? super Unit> continuation);
}
