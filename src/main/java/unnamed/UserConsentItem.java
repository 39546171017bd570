package unnamed;

/**
 * One of the user's health patri consents: channel (category), consent type, whether it is given,
 * and when it was created and last updated.
 */
public final class UserConsentItem {
    private final int category;
    private final int consentType;
    private final boolean consented;
    private final String createdAt;
    private final String updatedAt;

    public UserConsentItem(int category, int consentType, boolean consented, String createdAt, String updatedAt) {
        this.category = category;
        this.consentType = consentType;
        this.consented = consented;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public int getCategory() {
        return category;
    }

    public int getConsentType() {
        return consentType;
    }

    public boolean isConsented() {
        return consented;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
