package unnamed;

import com.hh.healthhub.HealthHubApplication;

/**
 * Short forms of Analytics.trackEvent used by the screens. Arguments come in the order the screens
 * pass them: one argument is the event's category; two are action then category; three are category,
 * action (or label) and value; four are category, action, label and value. Every form ends in
 * Analytics.trackEvent, so each one logs the Firebase event (named after the category) and sends
 * the tracker hit. The several names of one form behave alike.
 */
public final class Analytics2 {

    private Analytics2() {
    }

    // --- one argument: the category

    /** The localized title of the record category of that id, or null when it is not loaded. */
    public static String getCategoryLabel(Integer categoryId) {
        AppMapping category = CategoryManager.registry.getCategory(categoryId);
        return category == null ? null : LocalizedStrings.getInstance().getString(category.getTitleKey());
    }

    public static void trackEvent(String category) {
        Analytics.trackEvent(null, category, null, 0L);
    }

    public static void logEvent(String category) {
        trackEvent(category);
    }

    public static void track(String category) {
        trackEvent(category);
    }

    public static void trackScreen(String screenName) {
        Analytics.trackScreenView(screenName);
    }

    public static void trackScreenResume(String screenName) {
        Analytics.trackScreenView(screenName);
    }

    public static void logScreenView(String screenName) {
        Analytics.trackScreenView(screenName);
    }

    // --- two arguments: action, category

    public static void trackEvent(String action, String category) {
        Analytics.trackEvent(action, category, null, 0L);
    }

    public static void logEvent(String action, String category) {
        trackEvent(action, category);
    }

    public static void logEvents(String action, String category) {
        trackEvent(action, category);
    }

    public static void trackAction(String action, String category) {
        trackEvent(action, category);
    }

    public static void logClickEvent(String action, String category) {
        trackEvent(action, category);
    }

    public static void logLabeledEvent(String action, String category) {
        trackEvent(action, category);
    }

    public static void trackLoginEvent(String action, String category) {
        trackEvent(action, category);
    }

    public static void trackSignupEvent(String action, String category) {
        trackEvent(action, category);
    }

    public static void trackSelection(String action, String category) {
        trackEvent(action, category);
    }

    /** The details go as the event's label. */
    public static void trackEventDetails(String category, String details) {
        Analytics.trackEvent(null, category, details, 0L);
    }

    public static void trackEventWithDetails(String category, String details) {
        trackEventDetails(category, details);
    }

    // --- three arguments: category, action, value

    public static void trackEvent(String category, String action, long value) {
        Analytics.trackEvent(action, category, null, value);
    }

    public static void logEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void logAction(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void track(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackAction(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void recordEventValue(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    /** A screen counted as an event of its own category; the screen view itself goes too. */
    public static void trackScreen(String screenName, String action, long value) {
        Analytics.trackScreenView(screenName);
        trackEvent(screenName, action, value);
    }

    public static void trackScreenView(String screenName, String action, long value) {
        trackScreen(screenName, action, value);
    }

    // --- four arguments: category, action, label, value

    public static void trackEvent(String category, String action, String label, long value) {
        Analytics.trackEvent(action, category, label, value);
    }

    public static void logEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void logModuleEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void recordEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    /** A call (or other action) on one service listing: the listing's id and name form the label. */
    public static void logServiceAction(String serviceName, String listingId, String listingName, String action) {
        Analytics.trackEvent(action, serviceName, listingId + " " + listingName, 0L);
    }

    // --- labels

    /**
     * The text of a name as it goes into an event: the name itself, or "" for none.
     */
    public static String formatLabel(String name) {
        return name == null ? "" : name.trim();
    }

    public static String formatName(String name) {
        return formatLabel(name);
    }

    public static String formatValue(String value) {
        return formatLabel(value);
    }

    public static String labelFor(String name) {
        return formatLabel(name);
    }

    public static String buildEventKey(String name) {
        return formatLabel(name);
    }

    /**
     * Sets the signed-in user on the Firebase analytics; a null id clears it. The second argument
     * is the user's name, which is not sent.
     */
    public static void setUserId(String userId, String userName) {
        HealthHubApplication.getAnalytics().setUserId(userId);
    }
}
