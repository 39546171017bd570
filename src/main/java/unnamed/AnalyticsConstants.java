/*
 * Holds only String constants for the category, action and label arguments of the analytics calls,
 * plus three PARAM_ attribute keys; there is no logic. The text of each constant is what goes out,
 * so two constants with different texts count as different events even when their meaning is
 * close. The class cannot be instantiated and only groups these names.
 */
package unnamed;

/**
 * Names of the analytics events, categories, labels and parameters that the record, dashboard,
 * upload and offers screens send. Each text is its name in words; the PARAM_ ones are attribute keys.
 */
public final class AnalyticsConstants {

    /**
     * The private constructor keeps anyone from creating an instance of a class that only groups
     * constants.
     */
    private AnalyticsConstants() {
    }

    /**
     * Each field is a static final String set from a literal, so it is a compile-time constant
     * that the Java compiler copies into every class that reads it. A changed value reaches a
     * caller only once that caller is recompiled.
     */
    public static final String ACTION = "Action";
    public static final String ACTION_SEARCH_SUGGESTION = "Action Search Suggestion";
    public static final String ACTION_TITLE_EDITED = "Action Title Edited";
    public static final String ADD_RECORD_CLICKED = "Add Record Clicked";
    public static final String ARTICLES_NEXT = "Articles Next";
    public static final String ARTICLES_PREVIOUS = "Articles Previous";
    public static final String CATEGORY = "Category";
    public static final String CATEGORY_FILTER = "Category Filter";
    public static final String CATEGORY_PDF_UPLOAD = "Category Pdf Upload";
    public static final String CATEGORY_SELECTED = "Category Selected";
    public static final String COLLAPSE_HEALTH_TIPS = "Collapse Health Tips";
    public static final String COLLECTION_ITEM_CLICKED = "Collection Item Clicked";
    public static final String DATA_INITIALIZING = "Data Initializing";
    public static final String DICOM_VIEWER_EVENT = "Dicom Viewer Event";
    public static final String DICOM_VIEWER_SCREEN = "Dicom Viewer Screen";
    public static final String DOWNLOAD = "Download";
    public static final String DURATION_FILTER = "Duration Filter";
    public static final String EDIT = "Edit";
    public static final String EVENT_ADD_RECORD_OPENED = "Event Add Record Opened";
    public static final String EVENT_CATEGORY = "Event Category";
    public static final String EVENT_DASHBOARD_ITEM_CLICK = "Event Dashboard Item Click";
    public static final String EVENT_DASHBOARD_OPEN = "Event Dashboard Open";
    public static final String EVENT_PROFILE_PHOTO_CLICK = "Event Profile Photo Click";
    public static final String EVENT_SEARCH_FILTER = "Event Search Filter";
    public static final String EXPAND_HEALTH_TIPS = "Expand Health Tips";
    public static final String FILTER_ICON_CLICK = "Filter Icon Click";
    public static final String GALLERY_CLICKED = "Gallery Clicked";
    public static final String GET_OTP_CLICKED = "Get Otp Clicked";
    public static final String INVALID_OTP_ENTERED = "Invalid Otp Entered";
    public static final String LOAD_CATEGORY = "Load Category";
    public static final String LOAD_LABEL = "Load Label";
    public static final String LOAD_VARIABLE = "Load Variable";
    /**
     * MARK, MARK_LABEL, UNMARK and UNMARK_LABEL are four distinct texts, so a report that groups
     * by one of them does not pick up events sent with another.
     */
    public static final String MARK = "Mark";
    public static final String MARKED_RECORDS_FILTER = "Marked Records Filter";
    public static final String MARK_LABEL = "Mark Label";
    public static final String MENU_OPENED = "Menu Opened";
    public static final String MY_RECORDS_FILTER = "My Records Filter";
    public static final String MY_RECORDS_SCREEN = "My Records Screen";
    /**
     * OFFERS_CATEGORY, OFFERS_CATEGORY_ONE and OFFERS_CATEGORY_TWO differ in text, so each one
     * forms a separate category.
     */
    public static final String OFFERS_CATEGORY = "Offers Category";
    public static final String OFFERS_CATEGORY_ONE = "Offers Category One";
    public static final String OFFERS_CATEGORY_TWO = "Offers Category Two";
    public static final String OFFERS_LABEL = "Offers Label";
    public static final String OFFERS_PAGE_LOADED = "Offers Page Loaded";
    public static final String OPEN_ACTION = "Open Action";
    /**
     * The three PARAM_ keys are lowercase with underscores, unlike the spaced, title-cased event
     * texts around them. A new attribute key should keep that form.
     */
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_CATEGORY_NAME = "category_name";
    public static final String PDF_UPLOAD_CLICKED = "Pdf Upload Clicked";
    public static final String PROFILE_PHOTO_CLICK = "Profile Photo Click";
    public static final String PROVIDER_FILTER = "Provider Filter";
    public static final String RECORDS_CATEGORY = "Records Category";
    public static final String RECORD_ADDED_CATEGORY = "Record Added Category";
    public static final String RECORD_CATEGORY = "Record Category";
    public static final String RECORD_LABEL = "Record Label";
    public static final String REPORT_SEARCH = "Report Search";
    public static final String RESEND_OTP_CLICKED = "Resend Otp Clicked";
    public static final String SCAN_RECORD_CLICKED = "Scan Record Clicked";
    public static final String SCREEN_DASHBOARD = "Screen Dashboard";
    public static final String SCREEN_OPENED = "Screen Opened";
    public static final String SERVICES_SCREEN = "Services Screen";
    public static final String SHARED_WITH_ME_FILTER = "Shared With Me Filter";
    public static final String SIGN_IN_CATEGORY = "Sign In Category";
    public static final String STATUS_SUCCESS = "Status Success";
    public static final String TAG_PACKAGE_DETAILS = "Tag Package Details";
    /**
     * TIP_OF_DAY and TIP_OF_THE_DAY hold different texts, so events sent with one are not grouped
     * with events sent with the other.
     */
    public static final String TIP_OF_DAY = "Tip Of Day";
    public static final String TIP_OF_THE_DAY = "Tip Of The Day";
    /**
     * One topic per add-record source (camera, gallery, storage). The source is told apart only by
     * which of these three texts is sent.
     */
    public static final String TOPIC_ADD_RECORD_CAMERA = "Topic Add Record Camera";
    public static final String TOPIC_ADD_RECORD_GALLERY = "Topic Add Record Gallery";
    public static final String TOPIC_ADD_RECORD_STORAGE = "Topic Add Record Storage";
    public static final String UNMARK = "Unmark";
    public static final String UNMARK_LABEL = "Unmark Label";
    public static final String VALUE_ADD_RECORD_OPENED = "Value Add Record Opened";
    public static final String VIEW_PAGES = "View Pages";
}
