/*
 * Suspending data fetch for an optional Rect2 area, declared in continuation-passing form that
 * returns a result or a suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendDataSource {

    /**
     * Suspending call in continuation-passing form.
     */
    @Nullable
    Object fetchData(@Nullable Rect2 area, @NotNull Continuation<? super Unit> $completion);
}
