package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the sharing passcode state the server answered with (PasscodePresenterImpl's reply):
 * contents.passcode (the passcode encrypted with the session's key, as the sharing screen decrypts
 * it; "" when removed) and contents.passcode_status, stored in the session.
 */
public final class ConsentRequest {

    private ConsentRequest() {
    }

    public static void a(Context context, JSONObject response) throws JSONException {
        JSONObject contents = response.getJSONObject("contents");
        String passcode = contents.optString("passcode", "");
        UserSession.sharingPasscode = passcode;
        UserSession.passcodeStatus = contents.optBoolean("passcode_status", StringUtils.hasText(passcode));
        UserSession.saveSession(context);
    }
}
