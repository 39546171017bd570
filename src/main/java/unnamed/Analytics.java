/*
 * Sends analytics for permission answers, screen views and user events to Google Analytics through
 * the application's app tracker, and most of them also to Firebase Analytics. The event methods
 * funnel into the four-argument trackEvent, which first builds a Firebase bundle in
 * sendFirebaseEvent and then a Google Analytics event hit. trackScreenView likewise logs a
 * Firebase screen_view before the Google Analytics hit. trackHit and trackCustomEvent reach Google
 * Analytics only. Null parts and a zero value are left out of every hit rather than sent as
 * blanks.
 */
package unnamed;

import android.os.Bundle;

import com.hh.healthhub.HealthHubApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

    /**
     * Eagerly created singleton; the class has no fields, so the instance only gives access to the
     * permission methods.
     */
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** The user's answer to the contacts permission request, as an event. */
    public void onContactPermissionGranted() {
        // The value 0L leaves the hit without a value, because trackEvent skips setValue for zero.
        trackEvent("Permission", "Contacts", "Granted", 0L);
    }

    public void onContactPermissionDenied() {
        trackEvent("Permission", "Contacts", "Denied", 0L);
    }

    /** The user refused the storage permission, as an event. */
    public void onStoragePermissionDenied() {
        trackEvent("Permission", "Storage", "Denied", 0L);
    }

    /**
     * Sends a screen view hit carrying the page in the document-path parameter "&dp", without
     * changing the tracker's screen name as trackScreenView does.
     */
    public static void trackHit(String page) {
        HealthHubApplication application =
                (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker t = application.getTracker(
                HealthHubApplication.TrackerName.APP_TRACKER);
        if (!StringUtils.isEmptyOrNull(page)) {
            t.send(new HitBuilders.ScreenViewBuilder().set("&dp", page).build());
        }
    }

    /** An event without a category. */
    public static void trackEvent(String action, String label, long value) {
        // With a null category, sendFirebaseEvent logs nothing, so events sent through this
        // overload reach Google Analytics only.
        trackEvent(action, null, label, value);
    }

    public static void trackEvent(String action, String category, String label, long value) {
        // Firebase is fed before the tracker is looked up, so the Firebase event is logged even
        // when the Google Analytics hit is not built.
        sendFirebaseEvent(action, category, label, value);
        HealthHubApplication application =
                (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker t = application.getTracker(
                HealthHubApplication.TrackerName.APP_TRACKER);

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

        if (action != null) {
            eventBuilder.setAction(action);
        }
        if (category != null) {
            eventBuilder.setCategory(category);
        }
        if (label != null) {
            eventBuilder.setLabel(label);
        }
        // A zero value cannot be told apart from no value; such events carry no value field.
        if (value != 0) {
            eventBuilder.setValue(value);
        }
        t.send(eventBuilder.build());
    }

    /**
     * Each part is added to the bundle only when non-null and non-empty, and a zero value is left
     * out.
     */
    public static void sendFirebaseEvent(String action, String category, String label, long value) {
        Bundle bundle = new Bundle();
        String eventName;
        if (category != null && !category.isEmpty()) {
            bundle.putString("event_category", category);
        }
        if (action != null && !action.isEmpty()) {
            bundle.putString("event_action", action);
        }

        if (label != null && !label.isEmpty()) {
            bundle.putString("event_label", label);
        }

        if (value != 0) {
            bundle.putLong("event_value", value);
        }
        // The event is logged whenever the category is non-null, with spaces turned into
        // underscores for the event name: "Family Profile" becomes "Family_Profile".
        if (category != null) {
            eventName = category.replaceAll(" ","_");
            HealthHubApplication.getAnalytics().logEvent(eventName, bundle);
        }
    }

    /**
     * Logs the Firebase screen_view first, then sets the tracker's screen name and sends a screen
     * view hit.
     */
    public static void trackScreenView(String page) {
        logScreenView(page);
        HealthHubApplication application =
                (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker t = application.getTracker(
                HealthHubApplication.TrackerName.APP_TRACKER);
        if (!StringUtils.isEmptyOrNull(page)) {
            t.setScreenName(page);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    public static void logScreenView(String page) {
        Bundle bundle = new Bundle();
        if (page != null && !page.isEmpty()) {
            bundle.putString("screen_name", page);
        }
        // An empty page still logs screen_view, but with an empty bundle; a null page logs
        // nothing.
        if(page != null) {
            HealthHubApplication.getAnalytics().logEvent("screen_view", bundle);
        }
    }

    /**
     * Builds the same event hit as trackEvent but never logs a Firebase event.
     */
    public static void trackCustomEvent(String action, String category, String label, long value) {
        HealthHubApplication application =
                (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker t = application.getTracker(
                HealthHubApplication.TrackerName.APP_TRACKER);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        if (category != null) {
            builder.setCategory(category);
        }
        if (label != null) {
            builder.setLabel(label);
        }
        if (action != null) {
            builder.setAction(action);
        }
        if (value != 0) {
            builder.setValue(value);
        }
        t.send(builder.build());
    }

    /** An event with a text label in place of a value (the family-profile screens: action, category, label). */
    public static void trackEvent(String action, String category, String label) {
        trackEvent(action, category, label, 0L);
    }

    /**
     * A family-profile event (a member added or removed) sent to CleverTap under the action's
     * name, with the member's jio id, name and relationship as properties; null ones are left out.
     */
    public static void trackFamilyEvent(String jioId, String name, String relation, String action) {
        java.util.HashMap<String, Object> props = new java.util.HashMap<>();
        if (jioId != null) props.put("Jio Id", jioId);
        if (name != null) props.put("Name", name);
        if (relation != null) props.put("Relationship", relation);
        HealthHubAnalytics.getInstance().recordEvent(action, props);
    }
}
