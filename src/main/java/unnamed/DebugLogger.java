/*
 * Logging entry points whose five bodies are all empty, so every call returns at once and ignores
 * its arguments.
 */
package unnamed;

public final class DebugLogger {

    public static void logEmpty() {
    }

    public static void logValue(String unused, Object unused1) {
    }

    public static void logFormat(String unused, Object unused1, Object unused2, Object unused3) {
    }

    public static void logDebug(String logvalue) {
    }

    public static void log(String message) {
    }
}
