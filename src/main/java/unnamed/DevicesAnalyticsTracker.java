/*
 * A single shared tracker that logs each event's category, action and label at debug level under a
 * fixed tag, then forwards all four values to Analytics.trackEvent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;

public final class DevicesAnalyticsTracker implements AnalyticsTracker {
    @NotNull
    public static final DevicesAnalyticsTracker instance = new DevicesAnalyticsTracker();

    @Override
    public void trackEvent(@NotNull String action, @NotNull String category, @NotNull String label, long value) {
        Timber.tag("DevicesGA:")
                .d("Category -> " + category + " action -> " + action + " label -> " + label);
        Analytics.trackEvent(action, category, label, value);
    }
}
