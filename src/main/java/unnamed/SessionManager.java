package unnamed;

/**
 * The signed-in user's app session, as SessionTracker follows it. clear() ends it, so the next
 * screen shown opens a new one (FcmTokenService, once the device is registered for the user).
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public void clear() {
        SessionTracker.endSession();
    }
}
