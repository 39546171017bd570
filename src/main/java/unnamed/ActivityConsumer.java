package unnamed;

import android.app.Activity;

/**
 * Callback that receives an Activity.
 */
public interface ActivityConsumer {
    /**
     * Receives one activity per call. This interface puts no rule on null.
     */
    void accept(Activity activity);
}
