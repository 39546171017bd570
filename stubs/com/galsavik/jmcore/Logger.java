// Stand-in for libjmmediastack's Java side (com.galsavik.jmcore, a mediasoup-style client whose native
// library is absent here): keeps ids, state and stats in plain objects so the SDK code runs.
package com.galsavik.jmcore;

import android.util.Log;

public class Logger {
    public enum LogLevel { LOG_NONE, LOG_ERROR, LOG_WARN, LOG_DEBUG, LOG_TRACE }
    private static LogLevel level = LogLevel.LOG_ERROR;
    private static boolean handler;
    public static void setLogLevel(LogLevel logLevel) { level = logLevel; }
    public static void setDefaultHandler() { handler = true; }
    private static boolean on(LogLevel l) { return level.ordinal() >= l.ordinal(); }
    public static void d(String tag, String message) { if (on(LogLevel.LOG_DEBUG)) Log.d(tag, message); }
    public static void w(String tag, String message) { if (on(LogLevel.LOG_WARN)) Log.w(tag, message); }
    public static void e(String tag, String message) { if (on(LogLevel.LOG_ERROR)) Log.e(tag, message); }
    public static void e(String tag, String message, Throwable t) { if (on(LogLevel.LOG_ERROR)) Log.e(tag, message, t); }
}
