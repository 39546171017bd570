package unnamed;

/**
 * The error texts shown in toasts and error views, in the user's language. They are read from
 * LocalizedStrings by init(), which the application runs at start and again after the language
 * changes; before that they are empty.
 */
public final class ErrorMessages {

    /** No connection on the device. */
    public static String NO_INTERNET = "";
    public static String NO_INTERNET_CONNECTION = "";
    public static String NO_INTERNET_ERROR = "";
    public static String NO_INTERNET_MESSAGE = "";
    public static String NO_NETWORK = "";
    public static String noInternet = "";

    /** The server could not be reached or did not answer. */
    public static String SERVER_CONNECTIVITY_ERROR = "";
    public static String NETWORK_ERROR = "";
    public static String networkError = "";

    /** Any other failure. */
    public static String DEFAULT_ERROR = "";
    public static String GENERIC = "";
    public static String GENERIC_ERROR = "";

    public static String RECORD_DOES_NOT_EXIST = "";

    private ErrorMessages() {
    }

    public static void init() {
        LocalizedStrings strings = LocalizedStrings.getInstance();
        NO_INTERNET = strings.getString("INTERNET_NOT_AVAILABLE");
        NO_INTERNET_CONNECTION = NO_INTERNET;
        NO_INTERNET_ERROR = NO_INTERNET;
        NO_INTERNET_MESSAGE = NO_INTERNET;
        NO_NETWORK = NO_INTERNET;
        noInternet = NO_INTERNET;

        SERVER_CONNECTIVITY_ERROR = strings.getString("SERVER_CONNECTIVITY_ERROR");
        NETWORK_ERROR = SERVER_CONNECTIVITY_ERROR;
        networkError = SERVER_CONNECTIVITY_ERROR;

        DEFAULT_ERROR = strings.getString("SOMETHING_WENT_WRONG_TRY_AGAIN");
        GENERIC = DEFAULT_ERROR;
        GENERIC_ERROR = DEFAULT_ERROR;

        RECORD_DOES_NOT_EXIST = strings.getString("RECORD_DOES_NOT_EXIST");
    }
}
