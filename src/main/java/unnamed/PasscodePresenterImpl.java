package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the sharing passcode to the server for the health data sharing screen: the passcode and
 * whether it is on; an empty passcode with enabled false removes it. The screen shows progress
 * while the request runs, and gets the reply (onConsentSaved) or the failure message (showError).
 */
public class PasscodePresenterImpl implements PasscodePresenter {

    private final PasscodeView view;

    public PasscodePresenterImpl(PasscodeView view) {
        this.view = view;
    }

    @Override
    public void a(Context context, String passcode, boolean enabled) {
        view.onSaveStarted();
        view.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("passcode", passcode);
        params.put("passcode_status", String.valueOf(enabled));
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.dismissProgressDialog();
                view.onConsentSaved((JSONObject) result);
            }

            @Override
            public void onStatus(String message, Object result) {
                view.dismissProgressDialog();
                view.showError(message);
            }

            @Override
            public void onError(String message, Exception exception) {
                view.dismissProgressDialog();
                view.showError(message);
            }
        }).execute(new AuthRequest(ApiEndpoints.sharingPasscodePath, params));
    }
}
