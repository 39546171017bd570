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
}
