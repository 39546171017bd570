/*
 * Wraps Analytics.trackEvent(action, category, label, value) in overloads keyed by argument count
 * and type. The one- and two-argument forms put the event in the action slot, turn an empty label
 * into none, and send value 0. The three-argument long form and the four-argument form reorder
 * category and action into the callee's order. The object-attribute form sends the event and label
 * first, then passes a HashMap of attributes to HealthHubAnalytics. Every other method is a
 * one-line alias of one of these.
 */
package unnamed;

import java.util.HashMap;

/**
 * Analytics events of the consultation, care team, family profile, reports and dashboard screens,
 * sent through Analytics.trackEvent (the Firebase event is named after the category). The screens
 * pass: one argument, the event; two, the event and its label (detail, source, status...); three,
 * the category, the action and a value, or the event, its label and extra attributes; four, the
 * category, action, label and value. The several names of one form behave alike. The constants
 * are event and attribute names, each its name in words.
 */
public final class AnalyticsEvents {

    /**
     * Like every constant here, this is a compile-time String constant copied into its callers, so
     * a changed text takes effect in a caller only once that caller is recompiled.
     */
    public static final String ABOUT_SCREEN = "About Screen";
    public static final String ADD_RECORD_CLICK = "Add Record Click";
    public static final String ADD_TO_CART = "Add To Cart";
    public static final String ARTICLES_NEXT_CLICKED = "Articles Next Clicked";
    public static final String ARTICLES_PREVIOUS_CLICKED = "Articles Previous Clicked";
    public static final String ARTICLES_VIEWED = "Articles Viewed";
    public static final String BOOK_ANOTHER_TEST_CLICKED = "Book Another Test Clicked";
    public static final String CATEGORY_CHANGED = "Category Changed";
    /**
     * CATEGORY_ID and CATEGORY_NAME are spaced texts, so an attribute keyed with one of them is
     * not the same key as AnalyticsConstants' "category_id" or "category_name".
     */
    public static final String CATEGORY_ID = "Category Id";
    public static final String CATEGORY_NAME = "Category Name";
    public static final String CHANGE_ADDRESS = "Change Address";
    public static final String CHANGE_LOCATION_CLICK = "Change Location Click";
    public static final String CLICKED = "Clicked";
    public static final String CONDITION_CLICK = "Condition Click";
    public static final String CURRENT_LOCATION_CLICKED = "Current Location Clicked";
    public static final String DIAL_CLICKED = "Dial Clicked";
    public static final String DICOM_OPENED = "Dicom Opened";
    public static final String EDIT_IMAGE_DONE = "Edit Image Done";
    public static final String EDIT_PROFILE = "Edit Profile";
    public static final String EDIT_PROFILE_OPENED = "Edit Profile Opened";
    public static final String EVENT_CAMERA_OPTION = "Event Camera Option";
    public static final String EVENT_CAPTURE_OPTION = "Event Capture Option";
    public static final String EVENT_GALLERY_OPTION = "Event Gallery Option";
    public static final String FAQS_OPENED = "Faqs Opened";
    public static final String FORGOT_PIN_CLICKED = "Forgot Pin Clicked";
    public static final String HEALTH_TIPS_SCREEN = "Health Tips Screen";
    public static final String HEALTH_TIPS_SCREEN_VIEWED = "Health Tips Screen Viewed";
    public static final String ITEM_DETAIL_SHOWN = "Item Detail Shown";
    public static final String LOAD_COMPLETED = "Load Completed";
    public static final String LOAD_TIME_CATEGORY = "Load Time Category";
    public static final String LOAD_TIME_LABEL = "Load Time Label";
    public static final String LOAD_TIME_SCREEN = "Load Time Screen";
    public static final String LOGIN_DIFFERENT_NUMBER_CLICKED = "Login Different Number Clicked";
    public static final String MY_ORDERS_SCREEN = "My Orders Screen";
    public static final String OTP_NOT_RECEIVED_CLICK = "Otp Not Received Click";
    public static final String PACKAGE_DETAILS_VIEWED = "Package Details Viewed";
    public static final String PACKAGE_SELECTED = "Package Selected";
    public static final String PAGES_VIEWED = "Pages Viewed";
    public static final String PASSCODE_DIALOG_OK = "Passcode Dialog Ok";
    public static final String PAY_BY_CASH_CONFIRMATION = "Pay By Cash Confirmation";
    public static final String POPULAR_CITY_SELECTED = "Popular City Selected";
    public static final String PREVIOUS_ORDER_DETAILS_CLICK = "Previous Order Details Click";
    public static final String PROFILE_VIEW_SHARED_BY_ME = "Profile View Shared By Me";
    public static final String PROFILE_VIEW_SHARED_WITH_ME = "Profile View Shared With Me";
    public static final String RECOMMENDED_PACKAGES_SCREEN = "Recommended Packages Screen";
    public static final String RECORDS_DELETED = "Records Deleted";
    public static final String RECORD_DOWNLOADED = "Record Downloaded";
    public static final String RECORD_MARKED = "Record Marked";
    public static final String RECORD_UNMARKED = "Record Unmarked";
    public static final String RECORD_UNSHARED = "Record Unshared";
    public static final String RECORD_UPDATED = "Record Updated";
    public static final String REMOVE_PACKAGE_CANCEL = "Remove Package Cancel";
    public static final String REMOVE_PACKAGE_CONFIRM = "Remove Package Confirm";
    public static final String RESET_PIN_ERROR = "Reset Pin Error";
    public static final String RETURN_TO_ACCOUNT_KEY = "Return To Account Key";
    public static final String SAVE_PIN_CLICK = "Save Pin Click";
    public static final String SCREEN_LOAD_TIME = "Screen Load Time";
    public static final String SHARED_RECORD_DELETED = "Shared Record Deleted";
    public static final String SHARE_APP_SELECTED = "Share App Selected";
    public static final String SHARE_CLICKED = "Share Clicked";
    public static final String SHARE_CONTACTS_CLICKED = "Share Contacts Clicked";
    public static final String SHARE_LINK_CLICKED = "Share Link Clicked";
    public static final String SHUFFLE_SCREEN_OPENED = "Shuffle Screen Opened";
    public static final String SOS_SETTINGS_EVENT = "Sos Settings Event";
    public static final String TIP_OF_THE_DAY_CLICKED = "Tip Of The Day Clicked";
    public static final String TITLE_EDITED = "Title Edited";
    public static final String TRY_AGAIN_CLICKED = "Try Again Clicked";
    public static final String VIEW_DICOM = "View Dicom";

    /**
     * The private constructor keeps anyone from creating an instance; all members are static.
     */
    private AnalyticsEvents() {
    }

    /**
     * Analytics2.trackEvent(String) sends its one argument as the category, whereas this sends it
     * in the first, action, slot with a null category, a null label and value 0. The two helpers
     * are not interchangeable.
     */
    public static void trackEvent(String event) {
        Analytics.trackEvent(event, null, null, 0L);
    }

    public static void logEvent(String event) {
        trackEvent(event);
    }

    /** The event with its label; an empty label is sent as none. */
    public static void trackEvent(String event, String label) {
        // isEmpty tests length only, so "" and null both go as a null label, while a label of
        // spaces, such as " ", goes out unchanged.
        Analytics.trackEvent(event, null, label == null || label.isEmpty() ? null : label, 0L);
    }

    /**
     * The one-line methods from here through logFilter forward to trackEvent(event, label)
     * unchanged, so they share its empty-label rule.
     */
    public static void logEvent(String event, String label) {
        trackEvent(event, label);
    }

    public static void logEventDetail(String event, String label) {
        trackEvent(event, label);
    }

    public static void logEventWithSource(String event, String label) {
        trackEvent(event, label);
    }

    public static void logEventWithStatus(String event, String label) {
        trackEvent(event, label);
    }

    public static void logPaymentClick(String event, String label) {
        trackEvent(event, label);
    }

    public static void logProperty(String event, String label) {
        trackEvent(event, label);
    }

    public static void sendCustomEvent(String event, String label) {
        trackEvent(event, label);
    }

    public static void sendEvent(String event, String label) {
        trackEvent(event, label);
    }

    public static void track(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackAction(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackClick(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackComponentClick(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackComponentView(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackEventWithType(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackFooter(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackOrderEvent(String event, String label) {
        trackEvent(event, label);
    }

    public static void trackScreenView(String event, String label) {
        trackEvent(event, label);
    }

    public static void logCategoryEvent(String event, String label) {
        trackEvent(event, label);
    }

    public static void logFilter(String event, String label) {
        trackEvent(event, label);
    }

    /**
     * Category comes first here but is handed on second. For example, trackEvent("Load Time
     * Category", "Screen Load Time", 1200) calls Analytics.trackEvent("Screen Load Time", "Load
     * Time Category", null, 1200). A primitive int or long third argument picks this overload. A
     * boxed Long, an Integer or null picks trackEvent(String, String, Object) instead, which
     * treats the first two as event and label and sends no value.
     */
    public static void trackEvent(String category, String action, long value) {
        Analytics.trackEvent(action, category, null, value);
    }

    /**
     * The aliases from here through trackSectionEvent forward to trackEvent(category, action,
     * value) unchanged, keeping its argument order.
     */
    public static void logEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void sendEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackArticleEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackBannerEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackClick(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackCustomEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackScreenAction(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    public static void trackSectionEvent(String category, String action, long value) {
        trackEvent(category, action, value);
    }

    /**
     * The event with its label and extra attributes; attributes given as a map also go to
     * HealthHubAnalytics as the event's properties.
     */
    public static void trackEvent(String event, String label, Object attributes) {
        // The event and label are sent first, following the empty-label rule of the two-argument
        // form, before any attributes are passed on.
        trackEvent(event, label);
        // Only a HashMap or one of its subclasses, such as LinkedHashMap, passes this test. For
        // null, other Map types or any other object, only the event and label are sent.
        if (attributes instanceof HashMap) {
            // The raw cast carries no generic check, so the map's key and value types are not
            // verified at compile time.
            HealthHubAnalytics.getInstance().recordEvent(event, (HashMap) attributes);
        }
    }

    /**
     * The label is passed as given, so an empty label is not turned into none here, unlike in the
     * two-argument form. Category and action are swapped into Analytics.trackEvent's order, for
     * example ("A", "B", "L", 3) becomes ("B", "A", "L", 3).
     */
    public static void trackEvent(String category, String action, String label, long value) {
        Analytics.trackEvent(action, category, label, value);
    }

    /**
     * Declared after the methods, but as a static final literal it is still a compile-time
     * constant, so its position in the class does not matter.
     */
    public static final String FEEDBACK_POPUP_SHOWN = "Feedback Popup Shown";

    /** The home screen showed the feedback prompt. */
    public static void markFeedbackShown() {
        // Sent through the one-argument form, so the text goes in the action slot with no
        // category, no label and value 0.
        trackEvent(FEEDBACK_POPUP_SHOWN);
    }
}
