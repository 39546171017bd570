package unnamed;

import android.content.Context;

/**
 * The change-number screen as ValidationPresenter sees it. The screen implements its own names;
 * the presenter's names are defaults over them.
 */
public interface ValidationView {

    Context getContext();

    void showMessage(String message);

    boolean isConnected();

    void showLoader();

    void hideLoader();

    /** Starts listening for the OTP SMS before the request goes out. */
    void registerSmsReceiver();

    /** The server accepted the number and sent an OTP with this id. */
    void onOtpRequestSuccess(int otpId);

    void showOtpSentMessage();

    default boolean isNetworkAvailable() {
        return isConnected();
    }

    default void showProgress() {
        showLoader();
    }

    default void hideProgress() {
        hideLoader();
    }

    default void prepareForRequest() {
        registerSmsReceiver();
    }

    default void onStatusCode(int statusCode) {
        onOtpRequestSuccess(statusCode);
    }

    default void onRequestCompleted() {
        showOtpSentMessage();
    }
}
