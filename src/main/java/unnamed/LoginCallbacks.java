package unnamed;

import org.json.JSONObject;

/** Results of the sign-in steps that LoginPresenter reports to the login screen. */
public interface LoginCallbacks {
    void onOtpValidated(JSONObject response);

    void onInvalidOtp();

    void onOtpTimeout();

    void onProfileInfoLoaded(JSONObject response);

    void onDataInitializing();

    void onVersionError(String url, Object databaseHelper);
}
