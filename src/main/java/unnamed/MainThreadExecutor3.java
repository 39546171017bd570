/*
 * Executor that runs each task on the main thread by posting it to a Handler bound to the main
 * Looper; execute returns without waiting for the task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor3 implements Executor { INSTANCE;

    @SuppressLint("ThreadPoolCreation")
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(final Runnable r) {
        mainHandler.post(r);
    }
}
