/*
 * Writes debug, info and error lines to logcat under the fixed tag HealthHub.
 */
package unnamed;

import android.util.Log;

/**
 * App-wide debug log under one tag.
 */
public final class AppLog {

    private static final String TAG = "HealthHub";

    private AppLog() {
    }

    public static void d(String message) {
        // String.valueOf passes a null message on as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
