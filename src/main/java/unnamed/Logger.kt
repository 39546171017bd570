/*
 * Each method is @JvmStatic, so Java calls it as Logger.log(...) without the INSTANCE field;
 * one-argument forms use the fixed TAG, the others the caller's tag, at the Log level their name
 * shows.
 */
package unnamed

import android.util.Log

/**
 * Log helper of the app and the device integration: messages go to logcat, under the given tag
 * or the app's own.
 */
object Logger {
    private const val TAG = "HealthHub"

    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as the text "null", since toString on a nullable value never
        // throws.
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        // The throwable goes as the third argument, so logcat prints its stack trace.
        Log.e(TAG, throwable.toString(), throwable)
    }

    @JvmStatic
    fun v(tag: String, message: String?) {
        Log.v(tag, message.toString())
    }
}
