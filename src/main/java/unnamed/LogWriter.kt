package unnamed

import android.util.Log

/**
 * Writes device integration traces to logcat under the given tag.
 */
object LogWriter {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun write(tag: String, message: String) {
        Log.d(tag, message)
    }
}
