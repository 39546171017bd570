/*
 * Wraps a Throwable callback so it runs at most once, however many times or from however many
 * threads it is triggered.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnceCompletionHandler extends CancellableContinuationHandler {
    @NotNull
    public final Function1<Throwable, Unit> handler;
    @SuppressWarnings("unused")
    private volatile int _invoked = 0;

    public OnceCompletionHandler(@NotNull Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable, and null passes through as null.
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void handle(@Nullable Throwable th) {
        // Only the first caller to win the swap runs the handler; later calls, even with a
        // different Throwable, return without effect.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    // Flips _invoked from 0 to 1 so the handler runs at most once.
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, "_invoked");
}
