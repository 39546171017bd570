/*
 * Names the band-sync analytics event and forwards tracking calls to AnalyticsEvents unchanged,
 * except for how trackAction builds its name.
 */
package unnamed;

/** The band screens' analytics: the sync of a band, reported through AnalyticsEvents. */
public final class DeviceAnalytics {
    public static final String EVENT_CATEGORY = "Health Devices";
    public static final String EVENT_ACTION = "Band Sync";
    public static final String EVENT_LABEL = "Hannstar";
    public static final String ACTION_CATEGORY = "Health Devices";
    public static final String ACTION_NAME = "Band Sync";
    public static final String ACTION_LABEL = "Hannstar";

    private DeviceAnalytics() {
    }

    public static void trackEvent(String category, String action, String label, long value) {
        AnalyticsEvents.trackEvent(category, action, label, value);
    }

    public static void trackAction(String category, String action, String label) {
        // Category and action are joined with one space, so the constants give the name "Health
        // Devices Band Sync" with the label "Hannstar".
        AnalyticsEvents.trackAction(category + " " + action, label);
    }
}
