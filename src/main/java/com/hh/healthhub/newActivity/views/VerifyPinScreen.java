/*
 * A PIN lock screen view that reads a PIN of at least four characters and verifies it by one of
 * three routes: an online verifier when online-PIN mode is on, a local comparison with a stored
 * value, or the server PIN API. Input is submitted automatically from afterTextChanged once the
 * trimmed text reaches four characters. An editor action also submits it, unless the progress
 * dialog is already showing. Outcomes are reported through PinVerifyListener, and the network
 * callbacks queue their UI work with post. The retry path either reports a logout directly or
 * requests a PIN reset followed by a logout. disablePinInput and enablePinInput block and unblock
 * input with a touch-swallowing overlay.
 */
package com.hh.healthhub.newActivity.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.activities.ForgotPinActivity;
import com.hh.healthhub.newActivity.activities.HelpSupportActivity;
import com.hh.healthhub.newActivity.activities.VerifyPinActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.TimerUtils;
import unnamed.LoadingDialog;
import unnamed.RetryListener;
import unnamed.PinApi;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.ScreenNavigator;
import unnamed.AnalyticsEvents;
import unnamed.PushTopicManager;
import unnamed.StringUtils2;
import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.ApiCallback;
import unnamed.AuthNavigator;
import unnamed.AppMode;
import unnamed.OnlinePinVerifier;
import unnamed.AppPaths;
import unnamed.SharedPrefs;

/**
 * RetryListener supplies the onRetry, onCancel, onClose and onDismiss callbacks implemented
 * further down.
 */
public class VerifyPinScreen extends LinearLayout implements TextView.OnEditorActionListener,
        PinEntryView.PinTextWatcher,
        RetryListener {

    public Context context;
    public PinEntryView pinEntryView;
    public TextView forgotPinText;
    public TextView helpText;
    public TextView welcomeText;
    public TextView timerText;
    public LoadingDialog progressDialog;
    public PinVerifyListener listener;
    public TextView loginDiffNumText;

    public final int attemptLimit = 2;
    public final int warningAttempts = 3;
    public ImageView logoImage;

    public RelativeLayout overlayView;

    /**
     * The layout is inflated into this view before initViews, because every findViewById there
     * depends on it. context is also set first, since initViews passes it to LoadingDialog.
     */
    public VerifyPinScreen(Context context, PinVerifyListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.verify_pin_screen, this);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    /**
     * listener stays null here, so every listener call below is skipped, but the UI updates still
     * run.
     */
    public VerifyPinScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.verify_pin_screen, this);
        this.context = context;
        initViews();
    }

    public void showKeyboard() {
        AppUtils.showKeyboard(pinEntryView.getPinEditText());
    }

    /**
     * The cast requires the context to be an Activity. The isFinishing check avoids showing a
     * dialog for a window that is going away.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing() && context != null &&
                !((Activity) context).isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Mirrors showProgressDialog, and only dismisses a dialog that is actually showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && context != null &&
                !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public void cancelLoading() {
        dismissProgressDialog();
    }

    public void updateTimer(long timeRemaining) {
        if (timerText != null) {
            timerText.setText(TimerUtils.formatRemainingTime(context, timeRemaining));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Auto-submit trigger. A trimmed length of four or more starts the submit, and submitPin then
     * re-reads the PIN from pinEntryView rather than from this Editable. For example, "12" does
     * nothing, while "1234" submits.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            if (!StringUtils2.isEmpty(editable.toString().trim()) && editable.toString().trim()
                    .length() >= 4) {
                submitPin();
            }
        }
    }

    public final void updateLogoVisibility() {
        if (AppMode.getMode() == AppMode.LOGO_MODE) {
            logoImage.setVisibility(View.VISIBLE);
        } else {
            logoImage.setVisibility(View.GONE);
        }
    }

    public final void setupTexts() {
        forgotPinText.setText(LocalizedStrings.getInstance().getString("FORGOT_YOUR_PIN"));
        loginDiffNumText.setText(LocalizedStrings.getInstance().getString("LOGIN_WITH_DIFFERENT_NUMBER"));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the
        // underline.
        forgotPinText.setPaintFlags(forgotPinText.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
        loginDiffNumText.setPaintFlags(loginDiffNumText.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
        pinEntryView.getPinEditText().setHint(LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
        helpText.setText(LocalizedStrings.getInstance().getString("HELP"));
    }

    /**
     * Clearing the text here cannot start a submit, because afterTextChanged needs at least four
     * characters.
     */
    public final void setupPinEntry() {
        pinEntryView.setTextWatcher(this);
        pinEntryView.getPinEditText().setImeActionLabel(LocalizedStrings.getInstance().getString(
                "DONE"), EditorInfo.IME_ACTION_DONE);
        pinEntryView.getPinEditText().setOnEditorActionListener(this);
        pinEntryView.getPinEditText().setText("");
        pinEntryView.getPinEditText().requestFocus();
    }

    /**
     * The order matters. pinEntryView must be found before setupPinEntry and configureEditText.
     * setupTexts runs last because it needs forgotPinText, loginDiffNumText and helpText to be
     * assigned.
     */
    public final void initViews() {
        logoImage = (ImageView) findViewById(R.id.logo_image_view);
        welcomeText = (TextView) findViewById(R.id.pin_welcome_txt);
        setWelcomeText();
        overlayView = (RelativeLayout) findViewById(R.id.overlay_view_pin_screen);
        timerText = (TextView) findViewById(R.id.timer_txt);
        progressDialog = new LoadingDialog(context);
        pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_view);
        setupPinEntry();
        forgotPinText = (TextView) findViewById(R.id.forgot_pin_txt);
        AppUtils.configureEditText(pinEntryView.getPinEditText());
        forgotPinText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PushTopicManager.getInstance().logEvent(AnalyticsEvents.FORGOT_PIN_CLICKED);
                // In online-PIN mode the auth forgot-PIN flow starts, which requires the context
                // to be a BaseActivity. Otherwise the field is cleared and ForgotPinActivity is
                // opened.
                if (SharedPrefs.isOnlinePinMode()) {
                    AuthNavigator.startForgotPinFlow((BaseActivity) getContext(), false);
                } else {
                    pinEntryView.getPinEditText().setText("");
                    openForgotPin();
                }
            }
        });
        helpText = (TextView) findViewById(R.id.helpBtn);
        helpText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent = new Intent(context, HelpSupportActivity.class);
                helpIntent.putExtra("screenType", "verify mPIN");
                context.startActivity(helpIntent);
            }
        });
        // Any nonzero remaining time reported by TimerUtils hides the keyboard when the screen is
        // built.
        if (TimerUtils.getRemainingTime() != 0) {
            AppUtils.hideKeyboard(getContext(), pinEntryView.getPinEditText());
        }
        loginDiffNumText = (TextView) findViewById(R.id.login_diff_num);
        loginDiffNumText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PushTopicManager.getInstance().logEvent(AnalyticsEvents.LOGIN_DIFFERENT_NUMBER_CLICKED);
                // This cast requires the host context to be a VerifyPinActivity.
                ScreenNavigator.showLoginDifferentNumberDialog((VerifyPinActivity) context, VerifyPinScreen.this,
                        1);
            }
        });
        setupTexts();
        updateLogoVisibility();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any editor action submits, not only IME_ACTION_DONE, unless the PIN that afterTextChanged
        // submitted is still being verified. Returning false keeps the default IME handling.
        if (progressDialog == null || !progressDialog.isShowing()) {
            submitPin();
        }
        return false;
    }

    /**
     * Results of verification. onPinVerified is called by all three routes. onWrongPin is called
     * on a local mismatch or a server "failed". onLoginFailed is called on a server onError.
     * onLogoutComplete is called after a logout, or by a retry in online-PIN mode.
     */
    public interface PinVerifyListener {
        void onPinVerified();
        void onLogoutComplete();
        void onLoginFailed();
        void onWrongPin();
    }

    public final void openForgotPin() {
        Intent resetPinIntent = new Intent(context, ForgotPinActivity.class);
        context.startActivity(resetPinIntent);
    }

    /**
     * Routing. A PIN shorter than four characters gets a toast and the error state. With
     * online-PIN mode on, the PIN goes to verifyPinOnline. Otherwise it is checked locally only
     * when the login mode is local (ignoring case) or the local check flag is set, and a local PIN
     * is available. Every other case goes to the server. For example, with online mode off, local
     * login mode and no stored PIN, verifyPinWithServer is used.
     */
    public final void submitPin() {
        String lockCharacters = pinEntryView.getPinText();
        if (!StringUtils2.isEmpty(lockCharacters) && lockCharacters.length() >= 4) {
            if (SharedPrefs.isOnlinePinMode()) {
                verifyPinOnline(lockCharacters);
            } else {
                if (AppPaths.loginMode.equalsIgnoreCase(AppPaths.LOCAL_LOGIN_MODE)
                        || AppPaths.localPinCheckEnabled) {
                    if (StringUtils2.isNotEmpty(lockCharacters)
                            && AppPaths.isLocalPinAvailable(getContext())) {
                        String encryptedLock = lockCharacters;
                        // The typed PIN is passed through encodePin, and checkPin compares that
                        // result, not the raw digits, with AppPaths.storedPin.
                        String decrypted = TimerUtils.encodePin(encryptedLock);
                        checkPin(decrypted);
                    } else {
                        verifyPinWithServer(lockCharacters);
                    }
                } else {
                    verifyPinWithServer(lockCharacters);
                }
            }
        } else {
            AppUtils.showToast(context, LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
            resetPinEntry();
        }
    }

    /**
     * With no network, only a toast is shown: the field keeps its text and gets no error state.
     */
    public void verifyPinOnline(String pin) {
        if (AppUtils.isNetworkAvailable(getContext())) {
            showProgressDialog();
            OnlinePinVerifier.verify(new ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Clearing online-PIN mode on success sends later submits down the
                    // local-or-server branch of submitPin.
                    SharedPrefs.setOnlinePinMode(false);
                    if (listener != null) {
                        listener.onPinVerified();
                    }

                    // The listener is notified first, and the dialog is dismissed afterwards from
                    // the UI queue.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }

                @Override
                public void onError(String message, Exception exception) {
                    // Errors and failures are handled the same way: dismiss the dialog, mark the
                    // field as in error, and show the message.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            resetPinEntry();
                            AppUtils.showToast(getContext(), message);
                        }
                    });
                }

                @Override
                public void onFailure(String message, Object object) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            resetPinEntry();
                            AppUtils.showToast(getContext(), message);
                        }
                    });
                }
            }, pin);
        } else {
            AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onCancel() {
        //Currently do Nothing
    }

    @Override
    public void onRetry() {
        if (AppUtils.isNetworkAvailable(getContext())) {
            handleRetry();
        } else {
            AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }

    }

    @Override
    public void onClose() {
        //Currently do Nothing
    }

    @Override
    public void onDismiss() {
        //Currently do Nothing
    }

    /**
     * The dialog is shown before branching. In online-PIN mode the listener is told the logout is
     * complete at once, and the dialog is not dismissed here. Otherwise a PIN reset is requested,
     * and its error paths dismiss the dialog.
     */
    public final void handleRetry() {
        showProgressDialog();
        AppUtils.prepareRetry(getContext());
        if (SharedPrefs.isOnlinePinMode()) {
            if (listener != null) {
                listener.onLogoutComplete();
            }
        } else {
            requestPinReset(getContext());
        }
    }

    /**
     * A non-empty name is trimmed. The localized ENTER_PIN_FOR string is used as a format pattern
     * for the masked mobile number, so it must hold one matching specifier. The result reads: the
     * HI text, a space, the name, ",", a line break, then the formatted line.
     */
    public final void setWelcomeText() {
        String name = AppPaths.userName;
        if (!StringUtils2.isEmpty(name)) {
            name = AppPaths.userName.trim();
        }
        StringBuilder welcome = new StringBuilder();
        String enterPinFor = LocalizedStrings.getInstance().getString("ENTER_PIN_FOR");
        welcome.append(LocalizedStrings.getInstance().getString("HI")).append(" ")
                .append(name)
                .append(",\n")
                .append(String.format(enterPinFor, AppUtils.maskNumber(getContext(),
                                AppPaths.mobileNumber, 2, 3)));
        welcomeText.setText(welcome);
    }

    /**
     * An empty input does nothing. A match resets the wrong-attempt count to 0, and the keyboard
     * is hidden only when a listener is set. A mismatch increments the count, logs it, shows the
     * error state, notifies onWrongPin and clears the field.
     */
    public final void checkPin(String decryptedPin) {
        if (StringUtils2.isNotEmpty(decryptedPin)) {
            if (decryptedPin.equals(AppPaths.storedPin)) {
                AppPaths.setWrongAttempts(context, 0);
                if (listener != null) {
                    hideKeyboard();
                    listener.onPinVerified();
                }
            } else {
                AppPaths.incrementWrongAttempts(context);
                String userAttempts = "wrong attempts  : " + AppPaths.wrongAttempts;
                AppLogger.log(userAttempts);
                if (listener != null) {
                    resetPinEntry();
                    listener.onWrongPin();
                }
                // Clearing runs after resetPinEntry. The resulting empty text cannot resubmit
                // through afterTextChanged.
                clearPinText();
            }

        }
    }

    public final void hideKeyboard() {
        AppUtils.hideKeyboard(getContext(), pinEntryView.getPinEditText());
    }

    /**
     * Any success response counts as verified unless contents.mpin_verify equals "failed". For
     * example, {"contents":{"mpin_verify":"failed"}} adds a wrong attempt, while {"contents":{}}
     * saves the login response. A missing "contents" object throws a JSONException, which is only
     * logged, so no listener method runs. The dialog is dismissed directly in each callback, not
     * posted.
     */
    public final void verifyPinWithServer(String pin) {
        if (AppUtils.isNetworkAvailable(context)) {
            showProgressDialog();
            PinApi.verifyPin(pin, new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        JSONObject child = jsonObject.getJSONObject("contents");
                        if (child.has("mpin_verify")
                                && child.getString("mpin_verify").equals("failed")) {
                            // The attempt count is updated immediately, while the field reset is
                            // queued, so onWrongPin runs before the field is cleared.
                            AppPaths.incrementWrongAttempts(context);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    resetPinEntry();
                                    clearPinText();
                                }
                            });
                            if (listener != null) {
                                listener.onWrongPin();
                            }
                        } else {
                            AppPaths.saveLoginResponse(context, jsonObject);
                            if (listener != null) {
                                hideKeyboard();
                                listener.onPinVerified();
                            }
                        }
                    } catch (JSONException je) {
                        AppLogger.logException(je);
                    }
                }

                @Override
                public void onError(String message, Exception exception) {
                    dismissProgressDialog();
                    if (listener != null) {
                        // A transport error reports onLoginFailed without touching the attempt
                        // count, unlike onFailure below.
                        listener.onLoginFailed();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            resetPinEntry();
                            clearPinText();
                        }
                    });
                }

                @Override
                public void onFailure(String message, Object object) {
                    dismissProgressDialog();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(context, message);
                            resetPinEntry();
                            clearPinText();
                        }
                    });
                    // A failure also counts as a wrong attempt, recorded after the UI reset has
                    // been queued.
                    AppPaths.incrementWrongAttempts(context);
                }
            });
        } else {
            AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        }
    }

    /**
     * Only empties the text. resetPinEntry is the one that shows the error state.
     */
    public final void clearPinText() {
        if (pinEntryView != null) {
            pinEntryView.getPinEditText().setText("");
        }
    }

    public final void resetPinEntry() {
        if (pinEntryView != null) {
            pinEntryView.showErrorState();
        }
    }

    /**
     * The context parameter shadows the field. Success goes straight on to logout, and errors and
     * failures dismiss the dialog and show the message.
     */
    public final void requestPinReset(final Context context) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                logout(context);
            }

            @Override
            public void onError(final String errorMessage, Exception e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        AppUtils.showToast(context, errorMessage);
                    }
                });
            }

            @Override
            public void onFailure(final String errorMessage, Object errorData) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        AppUtils.showToast(context, errorMessage);
                    }
                });
            }
        };
        LocalDatabase.getInstance().requestPinReset(apiCallback);
    }

    public final void logout(final Context context) {
        // This flag is written before the logout call, so it stays set even when the logout fails.
        SharedPrefs.putBoolean(getContext(),
                "has_user_loggedout", true);
        AppPaths.logout(context, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success does not dismiss the dialog shown by handleRetry. Only the error paths
                // do that.
                if (listener != null) {
                    listener.onLogoutComplete();
                }
            }

            @Override
            public void onError(final String errorMessage, Exception e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        AppUtils.showToast(context, errorMessage);
                    }
                });
            }

            @Override
            public void onFailure(final String errorMessage, Object errorData) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        AppUtils.showToast(context, errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Runs after a 100 ms delay. It clears the field, makes it unfocusable in both modes and shows
     * the overlay. enablePinInput uses the same delay, so paired calls run in the order they were
     * made.
     */
    public void disablePinInput() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(getContext(), pinEntryView.getPinEditText());
                pinEntryView.getPinEditText().setText("");
                pinEntryView.getPinEditText().setFocusable(false);
                overlayView.setFocusable(true);
                pinEntryView.getPinEditText().setFocusableInTouchMode(false);
                overlayView.setVisibility(View.VISIBLE);
                overlayView.setClickable(false);
                // The overlay swallows all touches while input is blocked
                overlayView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }, 100);
    }

    public void enablePinInput() {
        postDelayed(new Runnable() {
            @Override
            public void run() {

                overlayView.setFocusable(false);
                pinEntryView.getPinEditText().setFocusable(true);
                pinEntryView.getPinEditText().setFocusableInTouchMode(true);
                pinEntryView.getPinEditText().requestFocus();

                // The keyboard is shown only if requestFocus actually gave the field focus.
                if (pinEntryView.getPinEditText().hasFocus()) {
                    AppUtils.showKeyboard(pinEntryView.getPinEditText());
                }
                // Removing the listener and hiding the overlay lets touches reach the PIN field
                // again.
                overlayView.setOnTouchListener(null);
                overlayView.setVisibility(View.GONE);
            }
        }, 100);

    }

    public void hideKeyboardIfPresent() {
        if (pinEntryView.getPinEditText() != null) {
            AppUtils.hideKeyboard(context, pinEntryView.getPinEditText());
        }
    }
}
