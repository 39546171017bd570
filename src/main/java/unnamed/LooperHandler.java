/*
 * Handler bound to a Looper chosen by the caller, so its messages are handled on that Looper's
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
