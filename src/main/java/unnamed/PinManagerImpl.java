/*
 * Turns the three PIN-screen calls into server requests and adapts each ResponseCallback to the
 * matching PinManager callback: onSuccess, onFailure and onException become onSuccess, onFailure
 * and onError. The request's message is passed as the first argument. fetchPinConfig builds its
 * own request and reads the reply. The other two methods hand results through untouched.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The PIN login screen's server calls: the PIN settings of the number (the allowed wrong tries,
 * "mpin_max_attempts" of the reply's contents, -1 when the reply has none) from the app
 * configuration request, the session check as the device-status request, and the logout as the
 * session's auth request.
 */
public class PinManagerImpl implements PinManager {

    @Override
    public void fetchPinConfig(String pinKey, String userKey, ConfigCallback callback) {
        // Auth details go in first. A later put on the same key would overwrite them.
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // pinKey is sent as the country code and userKey as the mobile number.
        params.put("country_code", pinKey);
        params.put("mobile", userKey);
        new ApiRequest2(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The default of -1 covers three cases: a reply that is not a JSONObject, one
                // without "contents", and one without the key. Example:
                // {"contents":{"mpin_max_attempts":3}} gives 3, {"contents":{}} gives -1, and
                // optInt turns "3" into 3.
                int maxAttempts = -1;
                if (result instanceof JSONObject) {
                    JSONObject contents = ((JSONObject) result).optJSONObject("contents");
                    if (contents != null) {
                        maxAttempts = contents.optInt("mpin_max_attempts", -1);
                    }
                }
                callback.onSuccess(maxAttempts);
            }

            @Override
            public void onFailure(String message, Object result) {
                // The request's message lands in the callback's first parameter, whatever that
                // parameter is named.
                callback.onFailure(message, result);
            }

            @Override
            public void onException(String message, Exception exception) {
                callback.onError(message, exception);
            }
        }).execute(new HttpRequest(ApiEndpoints.configPath, params));
    }

    @Override
    public void checkSession(SessionCallback callback) {
        // The session check is the device-status request, and its raw result passes through
        // unchanged.
        HealthApi.fetchDeviceStatus(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String message, Object result) {
                callback.onFailure(message, result);
            }

            @Override
            public void onException(String message, Exception exception) {
                callback.onError(message, exception);
            }
        });
    }

    @Override
    public void logout(LogoutCallback callback) {
        // Logout is sent as the session's auth request. The reply goes to the callback unchanged,
        // and nothing here clears local state.
        UserSession.sendAuthRequest(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String message, Object result) {
                callback.onFailure(message, result);
            }

            @Override
            public void onException(String message, Exception exception) {
                callback.onError(message, exception);
            }
        });
    }
}
