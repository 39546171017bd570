package unnamed;

/**
 * Remembers whether the app process is in the foreground, as reported by the process
 * lifecycle.
 */
public final class ForegroundTracker {
    private static volatile boolean inForeground;

    private ForegroundTracker() {
    }

    public static void onForeground() {
        inForeground = true;
    }

    public static void onBackground() {
        inForeground = false;
    }

    public static boolean isInForeground() {
        return inForeground;
    }
}
