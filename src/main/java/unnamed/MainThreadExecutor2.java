/*
 * Runs each submitted task on the Android main thread by posting it to a Handler bound to the main
 * Looper; execute returns without waiting for the task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {
    public final Handler mainHandler;

    public MainThreadExecutor2() {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
