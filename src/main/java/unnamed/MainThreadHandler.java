/*
 * Work posted here always runs on the main looper's thread, whatever thread posts it.
 * pendingRunnable is a plain, unsynchronized slot that starts null, and this class never posts it
 * itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler already set to main thread (UI thread)
 */
public class MainThreadHandler extends Handler {
    public Runnable pendingRunnable = null;

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public Runnable getPendingRunnable() {
        return pendingRunnable;
    }

    public void setPendingRunnable(Runnable pendingRunnable) {
        this.pendingRunnable = pendingRunnable;
    }
}
