package unnamed;

/**
 * The signed-in user as the device and health modules see it; the app supplies it at start-up
 * (AppContext.account, HealthDiagnosticsManager.authConfig, AppGlobals.userConfig).
 */
public interface Account {
    /** The user's health-hub (jhh) id. */
    String getUserId();

    /** The user's app language code, sent with requests that return localized text. */
    String getLanguage();

    String getName();

    /** Date of birth as the profile stores it; empty when unknown. */
    String getDateOfBirth();

    /** "1" for male; any other code is read as female. */
    String getGenderCode();

    /** True when the user has turned off syncing of device readings with the server. */
    boolean isSyncDisabled();
}
