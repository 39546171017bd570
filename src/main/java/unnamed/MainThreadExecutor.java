/*
 * Runs each submitted runnable later on the main thread by posting it to a Handler bound to the
 * main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor{
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
