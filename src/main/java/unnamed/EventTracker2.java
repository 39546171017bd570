package unnamed;

/**
 * Sends a categorised analytics event (category and label, no action or value) through
 * Analytics.trackEvent.
 */
public final class EventTracker2 {

    private EventTracker2() {
    }

    public static void logEvent(String category, String label) {
        Analytics.trackEvent(null, category, label, 0L);
    }

    /** Records that the sync manager flushed its pending results (SyncManager.flushPending). */
    public static void track() {
        logEvent("Sync", "flush_pending");
    }
}
