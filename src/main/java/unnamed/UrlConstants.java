package unnamed;

/**
 * Web pages the consultation and vaccination screens open in their web views. Their texts are
 * hidden (StringDecoder.decode of an absent payload), as in ApiEndpoints; BASE_URL is
 * ApiEndpoints' own and the CoWIN portal is the public address the vaccination dashboard also
 * opens.
 */
public final class UrlConstants {

    public static final String BASE_URL = ApiEndpoints.BASE_URL;
    public static final String COWIN_PORTAL_URL = "https://selfregistration.cowin.gov.in/";
    public static final String URL_CANCEL_POLICY = StringDecoder.decode("");
    public static final String URL_GET_PARTNER_CONSENT_POLICY = StringDecoder.decode("");
    public static final String VACCINATION_TERMS_CONDITION_URL = StringDecoder.decode("");
    public static final String VACCINE_FAQ_URL = StringDecoder.decode("");
    public static final String WEB_PAGE_URL = StringDecoder.decode("");
    /** The COVID pass user search: OTP send, resend and verify (CovidPassSearchActivity). */
    public static final String COVID_PASS_SEND_OTP_URL = StringDecoder.decode("");
    public static final String COVID_PASS_RESEND_OTP_URL = StringDecoder.decode("");
    public static final String COVID_PASS_VERIFY_OTP_URL = StringDecoder.decode("");
    /** The vaccination certificate page (VaccinationPassIdActivity). */
    public static final String VACCINATION_CERTIFICATE_URL = StringDecoder.decode("");
    /** The ABHA card page (AbdmIdActivity). */
    public static final String ABDM_WEB_URL = StringDecoder.decode("");
    /** The article pages that stay inside the app's web view. */
    public static final String ALLOWED_URL = StringDecoder.decode("");

    /** The offers site, its marker links and the pages it reloads (offers and ad screens). */
    public static final String OFFERS_URL = StringDecoder.decode("");
    public static final String OFFERS_BACK_KEY = StringDecoder.decode("");
    public static final String BACK_NAVIGATION_URL = StringDecoder.decode("");
    public static final String FIRST_RELOAD_PATH = StringDecoder.decode("");
    public static final String SECOND_RELOAD_PATH = StringDecoder.decode("");
    /** Checks the partner sharing of an offer's order before the records to share are picked. */
    public static final String URL_OFFER_SHARE_AUTH = StringDecoder.decode("");
    /** The feedback form and the marker links it navigates to. */
    public static final String URL_USER_FEEDBACK = StringDecoder.decode("");
    public static final String URL_OFFERS_BACK_PRESSED_URL = StringDecoder.decode("");
    public static final String URL_FEEDBACK_CONTINUE = StringDecoder.decode("");
    public static final String URL_BACK_TO_APPOINTEMNET = StringDecoder.decode("");
    /** Links a web page hands to the dialer and to the app that views them. */
    public static final String DIAL_PREFIX = "tel:";
    public static final String VIEW_PREFIX = "mailto:";

    private UrlConstants() {
    }
}
