/*
 * Handler that cancels its wrapped Future when it is invoked with a non-null cause. A null cause
 * leaves the future alone.
 */
package unnamed;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelFutureOnCancel extends dg0 {
    @NotNull
    public final Future<?> future;

    public CancelFutureOnCancel(@NotNull Future<?> future) {
        this.future = future;
    }

    @Override
    public void a(@Nullable Throwable cause) {
        if (cause != null) {
            // Passing false lets a task that has already started run to the end rather than being
            // interrupted.
            this.future.cancel(false);
        }
    }

    @Override
    public Object invoke(Object o) {
        a((Throwable) o);
        return un8.a;
    }

    @Override
    @NotNull
    public String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
