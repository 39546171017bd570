package unnamed;

/**
 * Analytics events sent from the device and health screens (action, category, label, value).
 * Implemented by {@link DevicesAnalyticsTracker}.
 */
public interface AnalyticsTracker {
    void trackEvent(String action, String category, String label, long value);

    /** The name {@link DeepLinkRouter} uses for {@link #trackEvent}. */
    default void track(String action, String category, String label, long value) {
        trackEvent(action, category, label, value);
    }

    /** An event with no value (sent as 0). */
    default void track(String action, String category, String label) {
        trackEvent(action, category, label, 0L);
    }

    /** The name the health patri and trends screens use for {@link #track(String, String, String)}. */
    default void trackEvent(String action, String category, String label) {
        trackEvent(action, category, label, 0L);
    }

    /** The name the trends and meter screens use for {@link #trackEvent}. */
    default void logEvent(String action, String category, String label, long value) {
        trackEvent(action, category, label, value);
    }

    /** The name the trends and health patri screens use for {@link #track(String, String, String)}. */
    default void logEvent(String action, String category, String label) {
        trackEvent(action, category, label, 0L);
    }
}
