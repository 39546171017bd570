package unnamed;

import android.content.Context;

/**
 * Presenter of the PIN verification screen (PinLoginPresenter): onResume fetches the PIN
 * settings, onPinEntered checks an entered PIN, onLaunch checks the session and logs the user out
 * (the screen's confirm action). ProcessPinVerificationActivity calls them as start, verifyPin and
 * confirm.
 */
public interface PinPresenter {

    void onResume(Context context);

    void onLaunch(Context context);

    void onPinEntered(Context context, String value);

    default void start(Context context) {
        onResume(context);
    }

    default void verifyPin(Context context, String pin) {
        onPinEntered(context, pin);
    }

    default void confirm(Context context) {
        onLaunch(context);
    }
}
