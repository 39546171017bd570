package unnamed;

import com.hh.healthhub.HealthHubApplication;

/**
 * App-wide facts about the signed-in user, reached as {@code HealthHub.INSTANCE}: whether the user
 * is a corporate user (the "isCorporateUser" flag of the app's prefs) rather than a consumer.
 */
public final class HealthHub {

    public static final HealthHub INSTANCE = new HealthHub();

    private HealthHub() {
    }

    public boolean isCorporate() {
        return AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), "isCorporateUser", false);
    }
}
