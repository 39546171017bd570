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
    /** The article pages that stay inside the app's web view. */
    public static final String ALLOWED_URL = StringDecoder.decode("");

    private UrlConstants() {
    }
}
