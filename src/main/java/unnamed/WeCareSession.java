package unnamed;

/**
 * The user's session for the WeCare pages (web page links "dashboard:" and "consult:"): ready once
 * the user's data has been loaded; prepare fetches it from the server.
 */
public final class WeCareSession {

    private WeCareSession() {
    }

    public static boolean isReady() {
        return UserSession.isDataLoaded();
    }

    public static void prepare() {
        FcmTokenService.fetchAllData();
    }
}
