/*
 * Constant event and category names for analytics calls. Every value is fixed text except
 * ACTION_NONE, which is null.
 */
package unnamed;

/**
 * Names of the analytics events and categories of the sign-up, records, settings and book-a-test
 * screens, each its name in words. ACTION_NONE stands for an event sent without an action.
 */
public final class EventNames {

    /**
     * The constructor is private, so the class cannot be instantiated and only holds constants.
     */
    private EventNames() {
    }

    public static final String ACCOUNT = "Account";
    /**
     * Because its value is null, this is not a compile-time constant, so unlike the other fields
     * it is read at run time rather than inlined into callers. Calling a method on it throws
     * NullPointerException.
     */
    public static final String ACTION_NONE = null;
    /**
     * Category names and event names share one flat list, and nothing in their type tells them
     * apart.
     */
    public static final String CATEGORY_REGISTRATION = "Category Registration";
    public static final String EDITED = "Edited";
    public static final String FORGOT_PIN = "Forgot Pin";
    public static final String LOGOUT_CLICKED = "Logout Clicked";
    public static final String LOGOUT_CONFIRMED = "Logout Confirmed";
    public static final String PACKAGE_TESTS_EXPANDED = "Package Tests Expanded";
    public static final String PAYMENT_BOOK_ANOTHER_TEST = "Payment Book Another Test";
    public static final String PAYMENT_TRY_AGAIN = "Payment Try Again";
    public static final String PRIVACY_POLICY_VIEWED = "Privacy Policy Viewed";
    public static final String RECOMMENDED_PACKAGE_CLICKED = "Recommended Package Clicked";
    public static final String RECOMMENDED_PACKAGE_VIEWED = "Recommended Package Viewed";
    public static final String SEND_FEEDBACK = "Send Feedback";
    public static final String SETTINGS_OPENED = "Settings Opened";
    public static final String SHARE_APP = "Share App";
    public static final String UPLOAD_CATEGORY = "Upload Category";
    public static final String UPLOAD_TITLE = "Upload Title";
    public static final String WALKTHROUGH = "Walkthrough";
    public static final String WALKTHROUGH_PAGE_ONE = "Walkthrough Page One";
    public static final String WALKTHROUGH_PAGE_TWO = "Walkthrough Page Two";
}
