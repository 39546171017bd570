/*
 * Forwards a cancellation callback to a CancellableTask; invoke casts its argument to Throwable,
 * calls handle, and returns Unit.INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationCancelHandler extends CancellableContinuationHandler {
    @NotNull
    public final CancellableTask<?> continuation;

    public ContinuationCancelHandler(@NotNull CancellableTask<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object o) {
        handle((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void handle(@Nullable Throwable th) {
        CancellableTask<?> task = this.continuation;
        // The th argument is not used; the cause passed on is the task's own getCancellationCause
        // for this handler's job.
        task.onParentCancelled(task.getCancellationCause(getJob()));
    }
}
