/*
 * Combines the LoginCallbacks results with what the presenter reads from the screen (phone number,
 * country code, OTP, device type, pending status) and the steps it drives: phone layout, OTP
 * screen, wait screen with progress, resend timer and the SMS receiver. The default methods map
 * loadData's calls onto the abstract ones.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen as LoginPresenter sees it (LoginActivity). The default methods serve
 * LoginPresenter's loadData path under its names.
 */
public interface LoginView extends LoginCallbacks {
    Context getContext();

    AppCompatActivity getActivity();

    Intent getLaunchIntent();

    String getPhoneNumber();

    String getCountryCode();

    String getFullPhoneNumber();

    String getOtpNumber();

    int getDeviceType();

    int getPendingStatus();

    boolean isNetworkAvailable();

    boolean isResendInProgress();

    void setPendingStatus(int status);

    void setOtpPending(boolean pending);

    void setResendEnabled(boolean enabled);

    void setIntentFilterPriority(int priority);

    void setProfileData(ProfileData profileData);

    void setProgressStep(int step);

    void setWaitVisible(boolean wait);

    void registerSmsReceiver();

    void unregisterSmsReceiver();

    void fetchFcmToken();

    void hideKeyboard();

    void enableOtpValidation();

    void resetOtpInput();

    void resetPhoneLayout();

    void showPhoneLayout();

    void showOtpScreen();

    void showWaitScreenAsync();

    void startResendTimer(int initial, long remaining);

    void updateWaitProgress(long current, long max, String message);

    void showToast(String message);

    void showServerError(String message);

    void showInfoDialog(String title, String message);

    void showSessionEndedDialog();

    void showProgressMessage(String message);

    void showLoading(String message);

    void showMessage(String message);

    default boolean isOnline() {
        return isNetworkAvailable();
    }

    default void hideProgress() {
        // Hiding is done by passing an empty progress message.
        showProgressMessage("");
    }

    default void showNetworkError() {
        // Uses the localized connectivity text; without a translation the key itself is shown.
        showServerError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    default void showUpdate(OrderUpdate update) {
        showMessage(update.getName());
    }

    default void showNotFound() {
    }

    default void showError(String message) {
        // Errors go to a toast here, unlike showNetworkError, which uses showServerError.
        showToast(message);
    }
}
