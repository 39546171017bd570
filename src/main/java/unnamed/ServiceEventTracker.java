package unnamed;

import java.util.HashMap;

/** Analytics events of the service-listing screens. */
public final class ServiceEventTracker {

    private ServiceEventTracker() {
    }

    /** A named event with its properties (none when null). */
    public static void trackEvent(String eventName, HashMap<String, Object> properties) {
        HealthHubAnalytics.getInstance().recordEvent(eventName, properties == null ? new HashMap<String, Object>() : properties);
    }

    /** An action on one listed service: the service type is the category, "id name" the label. */
    public static void trackServiceAction(String serviceType, String serviceId, String serviceName, String action) {
        Analytics.trackEvent(action, serviceType, serviceId + " " + serviceName, 0L);
    }
}
