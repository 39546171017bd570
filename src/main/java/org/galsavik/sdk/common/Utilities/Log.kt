package org.galsavik.sdk.common.Utilities

/**
 * The SDK's log: while LOG is on (the default), each level appends "tag ---> message" to the log
 * file that HelperUtility.createLogFilePath set up (nothing is written before that).
 */
object Log {
    @JvmStatic
    var LOG = true

    @JvmStatic
    fun d(tag: String?, message: String?) = write(tag, message)

    @JvmStatic
    fun e(tag: String?, message: String?) = write(tag, message)

    @JvmStatic
    fun i(tag: String?, message: String?) = write(tag, message)

    @JvmStatic
    fun v(tag: String?, message: String?) = write(tag, message)

    private fun write(tag: String?, message: String?) {
        if (LOG) HelperUtility.writeToLogFile("$tag ---> $message")
    }
}
