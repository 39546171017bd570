/*
 * Scrolling contract offering an immediate scroll by a delta and a suspending scroll that runs a
 * block inside a scroll scope at a given mutation priority.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScrollController {

    void scrollBy(float delta);

    @Nullable
    Object scroll(
            @NotNull MutatePriority priority,
            @NotNull SuspendFunction2<? super ScrollScope, ? super Continuation<? super Unit>, ?> block,
            @NotNull Continuation<? super Unit> $completion);

}
