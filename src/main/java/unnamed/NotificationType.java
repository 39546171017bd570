package unnamed;

/**
 * Types of in-app notifications: what a tap opens (a category, a page or screen link, content,
 * a feature, a We Care category or page), and the tracked and medicine reminder sync actions.
 */
public final class NotificationType {
    public static final int CATEGORY = 1;
    public static final int PAGE_LINK = 2;
    public static final int SCREEN_LINK = 3;
    public static final int CONTENT_LINK = 4;
    public static final int FEATURE_LINK = 5;
    public static final int WE_CARE_CATEGORY = 6;
    public static final int WE_CARE_PAGE = 7;
    /** A tracked medicine reminder: taps open it as a missed medicine (NotificationIntentHelper.ACTION_MISSED_MEDICINE). */
    public static final int TRACKED = 21;
    public static final Integer SYNC_ACTION_MEDICINE_REMINDER = 9;

    private NotificationType() {
    }
}
