package unnamed;

/**
 * Ends the health module's session when the user or profile changes (SyncResetHelper, last
 * step): the signed-in account the module keeps (AppContext.account) is dropped until the app
 * sets the next one.
 */
public final class SessionResetHelper {

    public static final SessionResetHelper INSTANCE = new SessionResetHelper();

    private SessionResetHelper() {
    }

    public final void clearSession() {
        AppContext.account = null;
    }
}
