package unnamed;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Switches the session for a vaccination booking: to a linked profile (its Jio id, user id and
 * auth key) so the booking runs as that profile, or back to the primary user (the super user of
 * the session). The preference "is_user_switched_for_vaccination" records that a linked profile
 * is active, so the screens switch back when they resume.
 */
public class SmartSwitchInteractor {

    private boolean toPrimary;
    private String jioId = "";
    private String userId = "";
    private String authKey = "";

    /** The target of the next switch: the primary user, or the given linked profile. */
    public void prepareSwitch(boolean toPrimary, String jioId, String userId, String authKey) {
        this.toPrimary = toPrimary;
        this.jioId = jioId;
        this.userId = userId;
        this.authKey = authKey;
    }

    /** Runs the prepared switch and tells the listener; a linked profile without ids fails. */
    public void startFlow(Activity activity, DoseStatusListener listener) {
        listener.onLoadingStarted();
        if (toPrimary) {
            if (!TextUtils.isEmpty(UserSession.superUserId)) {
                UserSession.userId = UserSession.superUserId;
                UserSession.jioId = UserSession.superJioId;
                UserSession.authKey = UserSession.superUserAuthKey;
            }
        } else if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(authKey)) {
            listener.onLoadingFinished();
            listener.onSwitchFailed();
            return;
        } else {
            if (TextUtils.isEmpty(UserSession.superUserId)) {
                UserSession.superUserId = UserSession.userId;
                UserSession.superJioId = UserSession.jioId;
                UserSession.superUserAuthKey = UserSession.authKey;
            }
            UserSession.userId = userId;
            UserSession.jioId = jioId;
            UserSession.authKey = authKey;
        }
        UserSession.isUserSwitchedForVaccination = !toPrimary;
        UserSession.saveSession(activity);
        listener.onLoadingFinished();
        listener.onSmartSwitchResume();
    }
}
