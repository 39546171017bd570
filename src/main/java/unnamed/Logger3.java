/*
 * Static helpers that send everything to logcat under the single TAG, with several aliases per
 * level: debug, info, warning and error. String.valueOf turns a null message or throwable into the
 * text "null", so Log never gets a null message.
 */
package unnamed;

import android.util.Log;

/**
 * App-wide log helper: messages go to logcat under one tag, exceptions with their stack trace.
 */
public final class Logger3 {
    private static final String TAG = "HealthHub";

    /**
     * Private constructor: the class only holds static methods.
     */
    private Logger3() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        // Throwable overloads pass the throwable itself as well, so the stack trace is printed
        // after the message.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Same as log and debug, at debug level.
     */
    public static void a(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * The only warning-level method.
     */
    public static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void b(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
