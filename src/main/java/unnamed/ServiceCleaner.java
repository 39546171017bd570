/*
 * Cancels every notification this app has posted; clearForActivity only forwards its activity to
 * clear as a Context.
 */
package unnamed;

/** Drops notifications left from an earlier session. */
public final class ServiceCleaner {
    private ServiceCleaner() {
    }

    public static void clearForActivity(android.app.Activity activity) {
        clear(activity);
    }

    public static void clear(android.content.Context context) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, which leaves nothing to cancel.
        if (manager != null) manager.cancelAll();
    }
}
