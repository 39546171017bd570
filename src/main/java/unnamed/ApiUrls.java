/*
 * Holds backend url and path strings as public static final constants, grouped by screen: the
 * general app urls, the home screen's calls and the booking steps' calls. Every value except
 * secPath57 and secPath58 comes from StringDecoder.decode during class initialization, and those
 * two copy ApiEndpoints' fields. Callers only read the fields, nothing reassigns them, and the
 * class cannot be instantiated.
 */
package unnamed;

/**
 * Backend urls of the covid pass, notification, consultation and web screens. Their texts are
 * hidden (StringDecoder.decode of an absent payload), as in ApiEndpoints; secPath57 and secPath58
 * are ApiEndpoints' own.
 */
public final class ApiUrls {

    /**
     * Static initializers run in declaration order the first time ApiUrls is used, so every decode
     * call in this class runs once, at that moment; if one throws, initialization fails with
     * ExceptionInInitializerError and later uses of ApiUrls fail as well.
     */
    public static final String ADD_APPOINTMENT_RECORDS_URL = StringDecoder.decode("");
    /** The links of the self-digitization native libraries (DownloadSoService). */
    public static final String SO_FILE_LINKS_URL = StringDecoder.decode("");
    /**
     * These values come from a method call, so they are not compile-time constants: the compiler
     * does not inline them into callers, and they cannot serve as switch case labels or annotation
     * values.
     */
    public static final String APPOINTMENT_DETAILS_URL = StringDecoder.decode("");
    public static final String APPOINTMENT_FILES_URL = StringDecoder.decode("");
    public static final String CALL_DETAILS_URL = StringDecoder.decode("");
    public static final String CLOSE_URL = StringDecoder.decode("");
    public static final String CONSENT_LIST_URL = StringDecoder.decode("");
    public static final String CONSULT_STATUS_URL = StringDecoder.decode("");
    public static final String EXTERNAL_BROWSER_URL = StringDecoder.decode("");
    public static final String FAQS = StringDecoder.decode("");
    public static final String FEEDBACK = StringDecoder.decode("");
    public static final String FEEDBACK_BY_ORDER_ID_PATH = StringDecoder.decode("");
    public static final String FIRST_MESSAGE_URL = StringDecoder.decode("");
    public static final String JOIN_CHAT_URL = StringDecoder.decode("");
    public static final String JOIN_VIDEO_CALL_URL = StringDecoder.decode("");
    public static final String MEDICINE_DATA_PATH = StringDecoder.decode("");
    public static final String PAYMENT_STATUS_URL = StringDecoder.decode("");
    public static final String PRIVACY_POLICY_URL = StringDecoder.decode("");
    public static final String REMOVE_INSURANCE_POLICY = StringDecoder.decode("");
    public static final String SET_LANGUAGE_URL = StringDecoder.decode("");
    public static final String TERMS_AND_CONDITIONS_URL = StringDecoder.decode("");
    public static final String UPDATE_CONSENT_URL = StringDecoder.decode("");
    public static final String VACCINE_BASE_URL = StringDecoder.decode("");
    public static final String authenticatePassUrl = StringDecoder.decode("");
    public static final String fetchAllUrl = StringDecoder.decode("");
    public static final String registerDeviceUrl = StringDecoder.decode("");
    /**
     * These two read ApiEndpoints' fields during initialization, so both classes hand out the same
     * string; when those fields are not compile-time constants, first use of ApiUrls also
     * initializes ApiEndpoints.
     */
    public static final String secPath57 = ApiEndpoints.secPath57;
    public static final String secPath58 = ApiEndpoints.secPath58;
    public static final String sharedFoldersUrl = StringDecoder.decode("");
    /** Removes a person from a report or folder shared by the user (report details, shared-by-me folders). */
    public static final String UNSHARE_URL = StringDecoder.decode("");
    public static final String verifyPassTokenUrl = StringDecoder.decode("");

    /** The home screen's backend calls (DashboardPresenterImpl); hidden like the others. */
    public static final String CONSULTATION_LIST_URL = StringDecoder.decode("");
    public static final String LINKED_PROFILE_URL = StringDecoder.decode("");
    public static final String INDEX_PAGE_URL = StringDecoder.decode("");
    public static final String REPORT_CATEGORY_CONFIG_URL = StringDecoder.decode("");
    public static final String REPORTS_SUMMARY_URL = StringDecoder.decode("");
    public static final String PENDING_ITEMS_URL = StringDecoder.decode("");
    public static final String HOME_FEEDBACK_URL = StringDecoder.decode("");
    public static final String WEB_SESSION_TOKEN_URL = StringDecoder.decode("");
    public static final String LOGOUT_URL = StringDecoder.decode("");
    public static final String BOTTOM_BAR_URL = StringDecoder.decode("");
    public static final String HOME_SCREEN_URL = StringDecoder.decode("");
    public static final String RECORDS_DELETE_URL = StringDecoder.decode("");
    public static final String RECORDS_MARK_URL = StringDecoder.decode("");
    public static final String RECORD_SHARE_LINK_URL = StringDecoder.decode("");
    public static final String DYNAMIC_MODULE_URL = StringDecoder.decode("");
    public static final String SIDE_MENU_URL = StringDecoder.decode("");
    public static final String RECORDS_PAGE_URL = StringDecoder.decode("");
    public static final String FOLDER_RENAME_URL = StringDecoder.decode("");
    public static final String SERVICES_PAGE_URL = StringDecoder.decode("");
    public static final String HEALTH_TIPS_PAGE_URL = StringDecoder.decode("");

    /**
     * The private constructor leaves no way to create an instance; where it sits between the field
     * groups does not change the order in which the fields are initialized.
     */
    private ApiUrls() {
    }
    /** The booking steps' calls (ConfirmationDetailsViewModel). */
    public static final String PATIENT_DETAILS_URL = StringDecoder.decode("");
    /**
     * The decode result is stored as is, with no null check or trimming here, so a caller joining
     * it with a base url or parameters gets exactly what StringDecoder.decode returned.
     */
    public static final String PATIENT_DETAILS_SAVE_URL = StringDecoder.decode("");
    public static final String USER_PATIENTS_URL = StringDecoder.decode("");
    public static final String LINKED_PROFILES_URL = StringDecoder.decode("");
    public static final String MRN_SEND_OTP_URL = StringDecoder.decode("");
    public static final String MRN_VERIFY_OTP_URL = StringDecoder.decode("");
    public static final String CONSULT_PAYMENT_URL = StringDecoder.decode("");
    public static final String PAYMENT_DETAILS_URL = StringDecoder.decode("");
    public static final String RESCHEDULE_CONSULT_URL = StringDecoder.decode("");
    public static final String RELEASE_SLOT_URL = StringDecoder.decode("");
    public static final String HEALTH_PATRI_SHARING_URL = StringDecoder.decode("");
    /**
     * Like every field here, it is final and set only once, so it is not refreshed during the
     * process's life; a new value takes effect only in a new process.
     */
    public static final String HEALTH_PATRI_REVOKE_URL = StringDecoder.decode("");
}
