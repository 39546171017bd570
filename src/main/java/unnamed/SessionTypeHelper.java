package unnamed;

import android.content.Context;

/**
 * Tells which kind of session the app runs: nobody signed in, signed in without a PIN, or signed
 * in with a PIN (verified or still to verify). Read from UserSession each time.
 */
public final class SessionTypeHelper {
    /** Nobody is signed in; the PIN screen shows only the logo. */
    public static final Integer LOGO_SESSION_TYPE = 0;
    /** Signed in and usable without a PIN. */
    public static final int READY_SESSION_TYPE = 1;
    /** Signed in with a PIN that has been verified in this run. */
    public static final Integer PRIMARY_PIN_TYPE = 2;
    /** Signed in with a PIN that still has to be verified. */
    public static final Integer SECONDARY_PIN_TYPE = 3;
    /** Any PIN session: a rescued (expired) token is recovered through the PIN screen. */
    public static final Integer PIN_SESSION = PRIMARY_PIN_TYPE;
    public static final int TYPE_RESCUE = PRIMARY_PIN_TYPE;

    public static final int STATE_NOT_LOADED = 0;
    public static final int STATE_LOADED = 1;

    /** The type seen by the last getSessionType() call; null before the first. */
    public static Integer sessionType;

    private SessionTypeHelper() {
    }

    public static int currentSessionType() {
        if (!UserSession.hasUserId()) {
            return LOGO_SESSION_TYPE;
        }
        if (UserSession.isMpinSet()) {
            return UserSession.isPinVerified() ? PRIMARY_PIN_TYPE : SECONDARY_PIN_TYPE;
        }
        return READY_SESSION_TYPE;
    }

    public static int getSessionType() {
        int type = currentSessionType();
        sessionType = type;
        return type;
    }

    /** STATE_LOADED once the signed-in user's data is loaded. */
    public static int getAppState() {
        return UserSession.hasUserId() && UserSession.isDataLoaded() ? STATE_LOADED : STATE_NOT_LOADED;
    }

    /** Switches the session mode that a code typed in the check dialog selects (kept in the prefs). */
    public static void setEnabled(Context context, boolean enabled) {
        AppPrefs.putBooleanInContext(context, "isSessionTypeEnabled", enabled);
    }
}
