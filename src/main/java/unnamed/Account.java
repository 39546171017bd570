package unnamed;

/**
 * A user account as the device and health modules see it: the signed-in user (AppContext.account,
 * HealthDiagnosticsManager.authConfig, AppGlobals.userConfig) or a linked family account
 * (AccountRepository.getAccountByUserId), with the folder its records are filed under.
 */
public class Account {
    private final String userId;
    private final String language;
    private final String name;
    private final String dateOfBirth;
    private final String genderCode;
    private final int folderId;
    private boolean syncDisabled;
    private boolean healthPatriConsent;

    public Account(String userId, String language, String name, String dateOfBirth, String genderCode, int folderId) {
        this.userId = userId;
        this.language = language;
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.genderCode = genderCode;
        this.folderId = folderId;
    }

    /** The user's health-hub (jhh) id. */
    public String getUserId() {
        return userId;
    }

    /** The user's app language code, sent with requests that return localized text. */
    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    /** Date of birth as the profile stores it; empty when unknown. */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /** "1" for male; any other code is read as female. */
    public String getGenderCode() {
        return genderCode;
    }

    public int getFolderId() {
        return folderId;
    }

    /** True when the user has turned off syncing of device readings with the server. */
    public boolean isSyncDisabled() {
        return syncDisabled;
    }

    public void setSyncDisabled(boolean syncDisabled) {
        this.syncDisabled = syncDisabled;
    }

    /** Whether the user has accepted the health patri terms (set once the consent call succeeds). */
    public boolean isHealthPatriConsent() {
        return healthPatriConsent;
    }

    public void setHealthPatriConsent(boolean healthPatriConsent) {
        this.healthPatriConsent = healthPatriConsent;
    }
}
