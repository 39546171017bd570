package unnamed;

/**
 * The server calls of the PIN login screen: the PIN settings of the user (how many wrong tries
 * are allowed), the check that the session is still valid, and the logout. Each reports through
 * its callback: onSuccess with the result, onFailure with the server's failure response, onError
 * when the request itself failed.
 */
public interface PinManager {

    interface ConfigCallback {
        void onSuccess(int maxAttempts);

        void onFailure(String pin, Object response);

        void onError(String pin, Exception e);
    }

    interface SessionCallback {
        void onSuccess(Object response);

        void onFailure(String pin, Object response);

        void onError(String pin, Exception e);
    }

    interface LogoutCallback {
        void onSuccess(Object response);

        void onFailure(String username, Object response);

        void onError(String username, Exception e);
    }

    void fetchPinConfig(String pinKey, String userKey, ConfigCallback callback);

    void checkSession(SessionCallback callback);

    void logout(LogoutCallback callback);
}
