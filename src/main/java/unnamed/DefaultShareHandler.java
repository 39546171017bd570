/*
 * The chooser calls go straight to the listener. createShareLink builds the request parameters,
 * sends them through ApiRequest2, and reports the reply back to that same listener, on success or
 * on error.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Shares records through a link the backend creates (with the user's auth details); the reply's
 * contents (subject and message) go to the screen, which sends them to the chosen app.
 */
public class DefaultShareHandler implements ShareHandler {

    private final ShareResultListener listener;

    public DefaultShareHandler(ShareResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestAppChooser() {
        listener.showAppChooser();
    }

    @Override
    public void closeAppChooser() {
        listener.dismissAppChooser();
    }

    @Override
    public void createShareLink(Context context, boolean passcodeEnabled, List<Integer> recordIds, String appName) {
        HashMap<String, Object> params = new HashMap<>();
        // The ids go as JSON array text, e.g. ids 3 and 7 become "[3,7]".
        params.put("record_ids", new JSONArray(recordIds).toString());
        params.put("passcode_enabled", passcodeEnabled);
        params.put("app_name", appName);
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to a JSONObject; when it has no "contents" object, the whole
                // reply goes to the listener.
                JSONObject json = (JSONObject) result;
                JSONObject contents = json.optJSONObject("contents");
                listener.onShareViaAppSelected(contents != null ? contents : json);
            }

            @Override
            public void onError(String message, Exception exception) {
                // Only the message reaches the screen; the exception is not passed on.
                listener.onShareFailed(message);
            }
        }).execute(new AuthRequest(ApiUrls.RECORD_SHARE_LINK_URL, params));
    }
}
