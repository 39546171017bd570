/*
 * Presenter that validates two phone and email pairs, checks the network, and hands the request to
 * a VoiceSpeaker with itself as the callback. Each callback casts the view's context to an
 * Activity and runs its work through that Activity's runOnUiThread. There, progress is hidden and
 * a message or a status code is shown.
 */
package unnamed;

import android.app.Activity;

public class ValidationPresenter implements ValidationContract, SpeechListener.Callback {

    public final ValidationView view;

    public final SpeechListener speaker = new VoiceSpeaker();

    public ValidationPresenter(ValidationView view) {
        this.view = view;
    }

    @Override
    public void checkServer(String validPhoneNumber, String validEmailId, int smsLanguageId, String otherPhoneNumber, String otherEmailId, boolean isOtherAccountLessService) {
        // Does nothing without a view or a context. Invalid input is reported before network state
        // is checked.
        if (null != view && null != view.getContext()) {
            if (!isInputValid(validPhoneNumber, validEmailId, otherPhoneNumber, otherEmailId)) {
                view.showMessage(getInvalidNumberMessage());
            } else if (view.isNetworkAvailable()) {
                view.showProgress();
                // Progress is shown and the view prepared before speak is called, so the callbacks
                // have progress to hide.
                view.prepareForRequest();
                speaker.speak(view.getContext(), validPhoneNumber, validEmailId, smsLanguageId,
                        otherPhoneNumber, otherEmailId, this);
            } else {
                view.showMessage(getConnectivityErrorMessage());
            }
        }
    }

    @Override
    public void onSuccess(String message, Object additionalInfo) {
        // The view's context must be an Activity for this cast to succeed. A null context drops
        // the result.
        Activity activity = (Activity) view.getContext();
        if (null != activity) {
            activity.runOnUiThread(() -> showMessage(message));
        }
    }

    private void showMessage(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void onError(String errorMessage, Exception error) {
        Activity activity = (Activity) view.getContext();
        if (null != activity) {
            activity.runOnUiThread(this::showConnectivityError);
        }
    }

    private void showConnectivityError() {
        view.hideProgress();
        view.showMessage(getConnectivityErrorMessage());
    }

    @Override
    public void onCodeReceived(int statusCode) {
        Activity activity = (Activity) view.getContext();
        if (null != activity) {
            activity.runOnUiThread(() -> showStatusCode(statusCode));
        }
    }

    private void showStatusCode(int statusCode) {
        view.hideProgress();
        // A code of -1 only hides progress. Any other code is passed to the view, and then the
        // request is reported as completed.
        if (statusCode == -1) return;
        view.onStatusCode(statusCode);
        view.onRequestCompleted();
    }

    public String getInvalidNumberMessage() {
        // Returns an empty string when there is no view or context; otherwise returns the
        // localized text for the key.
        if (null == view || null == view.getContext()) return "";
        return LocalizedStrings.getInstance().getString("VALID_NUMBER_MSG");
    }

    public final String getConnectivityErrorMessage() {
        if (null == view || null == view.getContext()) return "";
        return LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
    }

    public final boolean isFirstPairValid(String phone, String email) {
        return StringUtils.hasText(phone) && StringUtils.hasText(email);
    }

    public final boolean isSecondPairValid(String phone, String email) {
        return StringUtils.hasText(phone) && StringUtils.hasText(email);
    }

    /**
     * Every value must pass StringUtils.hasText. The second contact pair is checked before the
     * first.
     */
    public boolean isInputValid(String contact1Phone, String contact1Fax, String contact2Phone, String contact2Fax) {
        // Every field of both pairs needs text. For example, an empty second-pair email fails at
        // once, and the first pair is then not checked.
        return isFirstPairValid(contact2Phone, contact2Fax)
                && isSecondPairValid(contact1Phone, contact1Fax);
    }
}
