package unnamed;

/**
 * Whether the "update available" prompt is put off for this run of the app: while it is, update
 * notifications are only marked as deferred.
 */
public final class AppUpdateState {
    private static boolean deferred;

    private AppUpdateState() {
    }

    public static boolean shouldDefer() {
        return deferred;
    }

    public static void setDeferred(boolean value) {
        deferred = value;
    }
}
