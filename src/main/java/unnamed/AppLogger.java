package unnamed;

import android.util.Log;

/**
 * The app's log: messages and caught exceptions go to logcat, under the caller's tag or the app
 * tag.
 */
public final class AppLogger {

    private static final String TAG = "HealthHub";

    /** For callers that pass the logger on: writes like log(tag, message). */
    public static final Writer writer = new Writer();

    private AppLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        log(message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        logError(throwable);
    }

    public static void error(Throwable throwable) {
        logError(throwable);
    }

    public static final class Writer {
        private Writer() {
        }

        public void log(String tag, String message) {
            AppLogger.log(tag, message);
        }
    }
}
