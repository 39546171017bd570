/*
 * Defines the session data an authenticated user carries: token, email, user id and name, and
 * token expiry.
 */
package unnamed;

public interface AuthSession {
    String getAuthToken();

    void setAuthToken(String newToken);

    String getEmail();

    String getUserId();

    void setUserId(String userId);

    String getUserName();

    int getExpiresIn();
}
