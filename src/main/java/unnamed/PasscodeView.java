package unnamed;

import org.json.JSONObject;

/**
 * The health data sharing screen as its passcode presenter sees it.
 */
public interface PasscodeView {
    void onSaveStarted();

    void validateAndSavePasscode();

    void onConsentSaved(JSONObject responseObject);

    void showProgressDialog();

    void dismissProgressDialog();

    void showError(String errorMessage);

    void onRetry();

    void onFinish();
}
