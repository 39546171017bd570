/*
 * Holds extra names as constants so the screen that puts an extra and the one that reads it use
 * the same string; each value is the constant's own name. The private constructor keeps the class
 * from being instantiated, since it only holds constants.
 */
package unnamed;

/**
 * Keys of intent extras passed between the booking, SOS and account screens.
 */
public final class IntentKeys {
    public static final String BOOKING_DATA = "BOOKING_DATA";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String CITY = "CITY";
    public static final String CITY_ID = "CITY_ID";
    public static final String DASHBOARD_ON_BACK = "DASHBOARD_ON_BACK";
    public static final String EXTRA_CONDITION_ID = "EXTRA_CONDITION_ID";
    public static final String EXTRA_DEEP_LINK_VALUE = "EXTRA_DEEP_LINK_VALUE";
    public static final String EXTRA_LAB_PACKAGE = "EXTRA_LAB_PACKAGE";
    public static final String EXTRA_LOCALITY = "EXTRA_LOCALITY";
    public static final String EXTRA_PACKAGE_ID = "EXTRA_PACKAGE_ID";
    public static final String FROM_DASHBOARD = "FROM_DASHBOARD";
    /**
     * Only the key is fixed here; the type stored under it is up to the sender and the reader,
     * which must agree.
     */
    public static final String IS_ELITE_USER = "IS_ELITE_USER";
    public static final String LAB_ID = "LAB_ID";
    public static final String PACKAGE = "PACKAGE";
    public static final String PACKAGES = "PACKAGES";
    public static final String PACKAGE_ID = "PACKAGE_ID";
    public static final String RETURN_TO_MY_ACCOUNT = "RETURN_TO_MY_ACCOUNT";
    public static final String SELECTED_PACKAGES = "SELECTED_PACKAGES";
    public static final String START_FROM_MY_ACCOUNT = "START_FROM_MY_ACCOUNT";

    private IntentKeys() {
    }
}
