/*
 * Renders the PIN-entry view that unlocks the app. It inflates its layout, fills in localized
 * labels and a masked mobile number, and submits the PIN once four characters are typed or the
 * keyboard action fires. submitPin picks one of three checks: a local comparison against
 * UserSession.userMpin, a server call through MpinApi.resetMpin, or, while AppPrefs.isRescue() is
 * set, HealthHubApiClient.verifyMpin. Results reach the host through PinScreenListener, and
 * network callbacks post their UI work back onto the view. A shared LoadingDialog is shown before
 * each request and dismissed in the callbacks. An overlay can block all input, and
 * onPositiveClick, the callback handed to ConfirmDialog, leads to refreshSession and logout.
 */
package com.hh.healthhub.new_activity.views;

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
import com.hh.healthhub.new_activity.activities.ForgotPinActivity;
import com.hh.healthhub.new_activity.activities.HelpSupportActivity;
import com.hh.healthhub.new_activity.activities.VerifyPinActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HealthHubAnalytics;
import unnamed.AlertDialogUtils;
import unnamed.ActivityCallback;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.AccountRepository;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.HealthHubApiClient;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MpinApi;
import unnamed.PinEncoder;
import unnamed.Consent;
import unnamed.SessionTypeHelper;
import unnamed.StringUtils;
import unnamed.UserSession;
import androidx.fragment.app.FragmentActivity;

/**
 * Acts as its own text watcher, editor-action listener and dialog callback, so keyboard, typing
 * and dialog events all route back into this instance's PIN logic.
 */
public class VerifyPinScreen extends LinearLayout implements TextView.OnEditorActionListener, PinEntryView.TextChangeListener, ActivityCallback{
    public RelativeLayout overlayView;
    /**
     * Shared by dialogs, toasts and activity launches. showProgress and hideProgress cast it to
     * Activity, so it must be an Activity.
     */
    public final Context context;
    public ImageView logoImageView;
    public TextView welcomeText;
    public TextView forgotPinText;
    public PinEntryView pinEntryView;
    public TextView timerText;
    /**
     * Set only by the (Context, listener) constructor. hideOverlay, showOverlay and several
     * callbacks call it without a null check, so it must be assigned before those run.
     */
    public PinScreenListener listener;
    public TextView loginDiffNumberText;
    public LoadingDialog progressDialog;
    public ImageView fingerPrintImage;
    public TextView fingerPrintText;
    /**
     * Passed to AppUtils2.maskCharactersInRange as the range bounds when masking
     * UserSession.mobileNo for the welcome text.
     */
    public final int leadingDigits = 2, trailingDigits = 3;
    public TextView helpText;

    /**
     * The layout is inflated before initViews because initViews looks views up by id. context is
     * assigned before initViews because initViews builds the LoadingDialog from it.
     */
    public VerifyPinScreen(Context context, PinScreenListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.verify_pin_screen, this);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    /**
     * Leaves listener null, so the caller must assign it before any path that calls it without a
     * check.
     */
    public VerifyPinScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.verify_pin_screen, this);
        this.context = context;
        initViews();
    }

    /**
     * Ignores calls made before initViews has found timerText.
     */
    public void updateTimer(long time) {
        if (timerText != null)
            timerText.setText(PinEncoder.formatLockoutMessage(time));
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    /**
     * Without a network this only shows a toast and never starts the session refresh.
     */
    @Override
    public void onPositiveClick() {
        if (AppUtils2.isNetworkAvailable(getContext()))
            checkSessionAndProceed();
        else
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Shows progress and clears notifications first. In rescue mode it signals onSessionReady at
     * once. Otherwise onSessionReady comes only after saveConsent and then logout both succeed.
     */
    public final void checkSessionAndProceed() {
        showProgress();
        AppUtils2.cancelAllNotifications(getContext());
        if (AppPrefs.isRescue()) {
            if (listener != null)
                listener.onSessionReady();
        } else {
            refreshSession(getContext());
        }
    }

    /**
     * Chains two async calls: saveConsent success triggers logout, which sends an auth request.
     * Status and error replies are posted to the UI thread to hide progress and toast the message.
     */
    public final void refreshSession(final Context context) {
        Consent callback = new Consent() {


            @Override
            public void onSuccess(Object response) {
                // Progress stays up here; logout's own callbacks hide it or hand off to
                // onSessionReady.
                logout(context);
            }

            @Override
            public void onStatus(final String message, Object responseBody) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        AppUtils2.showShortToast(context, message);
                    }
                });

            }

            @Override
            public void onError(final String message, Exception ex) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        AppUtils2.showShortToast(context, message);
                    }
                });

            }

        };

        AccountRepository.getCurrentInstance().saveConsent(callback);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Auto-submits once the trimmed text reaches four characters, so typing the fourth digit calls
     * submitPin without pressing Done. submitPin then reads the PIN from pinEntryView, not from s.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !StringUtils.isEmptyOrNull(s.toString().trim()) && s.toString().trim().length() >= 4) {
            submitPin();
        }
    }

    /**
     * Only the session type equal to LOGO_SESSION_TYPE shows the logo. Every other type uses GONE,
     * so the logo takes no space.
     */
    public final void updateLogoVisibility() {
        if (SessionTypeHelper.getSessionType() == SessionTypeHelper.LOGO_SESSION_TYPE.intValue()) {
            logoImageView.setVisibility(VISIBLE);
        } else {
            logoImageView.setVisibility(GONE);
        }
    }

    /**
     * Builds HI, the name, a comma and newline, then ENTER_PIN_FOR with the masked number
     * substituted via String.format, so that string needs one placeholder. A null name is appended
     * by StringBuilder as the text null.
     */
    public final void updateWelcomeText() {
        String userName = UserSession.name;
        if (!StringUtils.isEmptyOrNull(userName)) {
            userName = UserSession.name.trim();
        }

        StringBuilder text = new StringBuilder();

        String message = LocalizedStrings.getInstance().getString("ENTER_PIN_FOR");
        String maskedNumber = AppUtils2.maskCharactersInRange(getContext(), UserSession.mobileNo, leadingDigits, trailingDigits);
        welcomeText.setText(text
                .append(LocalizedStrings.getInstance().getString("HI"))
                .append(" ")
                .append(userName)
                .append(",\n")
                .append(String.format(message, maskedNumber)));
    }

    /**
     * In rescue mode this goes through logoutOnSessionEnd, which needs the context to be a
     * FragmentActivity. Otherwise the typed PIN is cleared before ForgotPinActivity starts.
     * Clearing fires afterTextChanged, but an empty string never reaches the four-character
     * threshold.
     */
    private void onForgotPinClicked(View view) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Forgot PIN Clicked");

        if (AppPrefs.isRescue()) {
            AlertDialogUtils.logoutOnSessionEnd((FragmentActivity) getContext(), false);
        } else {
            pinEntryView.getPinEditText().setText("");
            startForgotPinActivity();
        }

    }

    /**
     * Tags the help screen launch with screenType set to verify mPIN.
     */
    private void onHelpClicked(View view) {
        Intent intent = new Intent(context, HelpSupportActivity.class);
        intent.putExtra("screenType", "verify mPIN");
        context.startActivity(intent);
    }

    /**
     * Records the event in both analytics clients, then opens a ConfirmDialog with this view as
     * callback and id 1. The cast requires context to be a VerifyPinActivity.
     */
    private void onLoginDifferentNumberClicked(View view) {
        Analytics2.trackEvent("Login With Diff Number", "Validate MPIN_login");
        HealthHubAnalytics.getInstance().recordNamedEvent("PIN Change Number Clicked");
        ConfirmDialog.show((VerifyPinActivity) context, this, 1);
    }

    public final void startForgotPinActivity() {
        context.startActivity(new Intent(context, ForgotPinActivity.class));
    }

    /**
     * The underline flag is OR-ed into the existing paint flags, so flags already set stay set.
     */
    public final void updateLabels() {
        forgotPinText.setText(LocalizedStrings.getInstance().getString("FORGOT_YOUR_PIN"));
        loginDiffNumberText.setText(LocalizedStrings.getInstance().getString("LOGIN_WITH_DIFFERENT_NUMBER"));
        forgotPinText.setPaintFlags(forgotPinText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loginDiffNumberText.setPaintFlags(loginDiffNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pinEntryView.getPinEditText().setHint(LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
        helpText.setText(LocalizedStrings.getInstance().getString("HELP"));
    }

    /**
     * Registers this view as both text watcher and Done-action listener, so a PIN is submitted
     * either on reaching four characters or on Done. The reset to empty runs after the watcher is
     * attached but cannot trigger a submit.
     */
    public final void setupPinInput() {
        pinEntryView.setTextWatcher(this);
        pinEntryView.getPinEditText().setImeActionLabel(
                LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        pinEntryView.getPinEditText().setOnEditorActionListener(this);
        pinEntryView.getPinEditText().setText("");
        pinEntryView.getPinEditText().requestFocus();
    }

    /**
     * Order matters: each helper runs after the views it uses are found. updateWelcomeText follows
     * welcomeText, setupPinInput follows pinEntryView, and updateLabels comes last because it
     * needs forgotPinText, loginDiffNumberText and helpText.
     */
    public final void initViews() {
        logoImageView = (ImageView) findViewById(R.id.logo_image_view);

        welcomeText = (TextView) findViewById(R.id.pin_welcome_txt);
        updateWelcomeText();
        overlayView = (RelativeLayout) findViewById(R.id.overlay_view_pin_screen);
        timerText = (TextView) findViewById(R.id.timer_txt);
        progressDialog = new LoadingDialog(context);
        pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_view);
        setupPinInput();

        fingerPrintText = (TextView) findViewById(R.id.enableFingerPrintTV);
        fingerPrintImage = (ImageView) findViewById(R.id.img_fingerprint);
        // When the stored flag is true, the fingerprint text is set but both views are hidden.
        // When it is false, the enable-in-settings prompt and its icon are shown.
        boolean getSettingKeyBoolean = AppPrefs.getBooleanFromPrefs("touch_face_id_settings", false);
        if (getSettingKeyBoolean) {
            fingerPrintText.setText(LocalizedStrings.getInstance().getString("LOGIN_WITH_FINGER_PRINT"));
            fingerPrintText.setVisibility(GONE);
            fingerPrintImage.setVisibility(GONE);
        } else {
            fingerPrintText.setText(LocalizedStrings.getInstance().getString("ENABLE_FINGER_PRINT_IN_SETTINGS"));
            fingerPrintText.setVisibility(VISIBLE);
            fingerPrintImage.setVisibility(VISIBLE);
        }
        forgotPinText = (TextView) findViewById(R.id.forgot_pin_txt);
        AppUtils2.disableTextSelectionMenu(pinEntryView.getPinEditText());
        forgotPinText.setOnClickListener(this::onForgotPinClicked);

        helpText = (TextView) findViewById(R.id.helpBtn);
        helpText.setOnClickListener(this::onHelpClicked);


        // With any non-zero lockout duration from PinEncoder, the keyboard is hidden right after
        // setupPinInput requested focus.
        if (PinEncoder.getLockoutDuration() != 0) {
            AppUtils2.hideKeyboard(getContext(), pinEntryView.getPinEditText());
        }
        loginDiffNumberText = (TextView) findViewById(R.id.login_diff_num);
        loginDiffNumberText.setOnClickListener(this::onLoginDifferentNumberClicked);


        updateLabels();
        updateLogoVisibility();
    }

    /**
     * Posts showOverlay to run 100 ms later on this view's queue. hideOverlayDelayed uses the same
     * delay, so whichever was posted last runs last and wins.
     */
    public void showOverlayDelayed() {
        postDelayed(() -> {
            showOverlay();
        }, 100);

    }

    public void hideOverlayDelayed() {
        postDelayed(() -> {
            hideOverlay();
        }, 100);

    }

    public boolean isOverlayVisible() {
        return overlayView.getVisibility() == VISIBLE;
    }

    /**
     * Reverses showOverlay by giving focus back to the PIN field and, if it took focus, asking
     * AppUtils2 to refocus it after a delay. Removing the touch listener lets touches reach the
     * views again before the overlay hides and the listener is told.
     */
    private void hideOverlay() {
        overlayView.setFocusable(false);
        pinEntryView.getPinEditText().setFocusable(true);
        pinEntryView.getPinEditText().setFocusableInTouchMode(true);
        pinEntryView.getPinEditText().requestFocus();
        if (pinEntryView.getPinEditText().hasFocus()) {
            AppUtils2.refocusEditTextDelayed(pinEntryView.getPinEditText());
        }
        overlayView.setOnTouchListener(null);
        overlayView.setVisibility(GONE);
        listener.onOverlayChanged();
    }


    /**
     * Hides the keyboard and clears any partial PIN before making the field unfocusable, so no
     * digits can be typed while the overlay is up. The cleared text is too short to auto-submit.
     */
    private void showOverlay() {
        AppUtils2.hideKeyboard(getContext(), pinEntryView.getPinEditText());
        pinEntryView.getPinEditText().setText("");
        pinEntryView.getPinEditText().setFocusable(false);
        overlayView.setFocusable(true);
        pinEntryView.getPinEditText().setFocusableInTouchMode(false);
        overlayView.setVisibility(VISIBLE);
        overlayView.setClickable(false);
        listener.onOverlayChanged();
        // Swallow all touches while the overlay is shown
        overlayView.setOnTouchListener((View v, MotionEvent event) -> {
            return true;
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fewer than four characters gets a toast and the error state. Otherwise, rescue mode goes to
     * verifyPinOnline, a primary or vaccination-switched user with a stored mPIN is checked
     * locally, and anything else goes to verifyMpin. For example, a profile whose userId differs
     * from primaryUserId always goes to the server.
     */
    public final void submitPin() {
        String pin = pinEntryView.getPinText();
        if (StringUtils.isEmptyOrNull(pin) || pin.length() < 4) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
            clearPinEntry();
            return;
        }
        if (AppPrefs.isRescue()) {
            verifyPinOnline(pin);
        } else if (UserSession.primaryUserId.equalsIgnoreCase(UserSession.userId) || UserSession.isUserSwitchedForVaccination) {
            if (StringUtils.hasText(pin) && UserSession.hasMpin(getContext())) {
                // Only the primary user, or a user switched for vaccination, is checked locally,
                // and only when the device holds an mPIN. The entered PIN passes through
                // PinEncoder.decryptPref before checkPin compares it with the stored value.
                // Every other user is verified by the server through verifyMpin.
                checkPin(PinEncoder.decryptPref(pin));
            } else {
                verifyMpin(pin);
            }
        } else {
            verifyMpin(pin);
        }
    }

    /**
     * Calls AppUtils2.hideKeyboard on the PIN field. It is used after a successful check, before
     * onPinAccepted.
     */
    public void showKeyboard() {
        if (pinEntryView.getPinEditText() != null) {
            AppUtils2.hideKeyboard(context, pinEntryView.getPinEditText());
        }
    }


    /**
     * Key events other than ACTION_DOWN are ignored, so a hardware Enter submits on key-down only.
     * A null event, as from a soft-keyboard action, submits directly. Returning false leaves the
     * default action handling in place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        submitPin();
        return false;
    }

    /**
     * Only calls showErrorState on the PIN view. Callers that also need the text emptied call
     * clearPinText as well.
     */
    public final void clearPinEntry() {
        if (pinEntryView != null)
            pinEntryView.showErrorState();
    }

    public final void clearPinText() {
        if (pinEntryView != null)
            pinEntryView.getPinEditText().setText("");
    }

    /**
     * Server check through MpinApi.resetMpin. An onStatus reply counts as a failed attempt.
     * onError counts nothing but calls onVerifyError. onSuccess inspects contents.mpin_verify.
     * Without a network only a toast is shown and no attempt is counted.
     */
    public final void verifyMpin(String mpin) {
        if (AppUtils2.isNetworkAvailable(context)) {
            showProgress();
            MpinApi.resetMpin(mpin, new Consent() {
                @Override
                public void onStatus(final String message, Object responseBody) {
                  hideProgress();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils2.showShortToast(context, message);
                            clearPinEntry();
                            clearPinText();
                        }
                    });
                    // The attempt count is incremented on the callback's thread, not inside the
                    // posted runnable.
                    UserSession.incrementMpinAttemptCount(context);
                }

                @Override
                public void onError(final String message, Exception ex) {
                  hideProgress();
                    if (listener != null) listener.onVerifyError();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            clearPinEntry();
                            clearPinText();
                        }
                    });

                }

                @Override
                public void onSuccess(Object responseBody) {
                  hideProgress();
                    try {
                        JSONObject jObject = ((JSONObject) responseBody)
                                .getJSONObject("contents");

                        // Only the exact value failed rejects the PIN; a missing key or any other
                        // value is treated as success. A response without a contents object throws
                        // JSONException, which is only logged, so the listener hears nothing.
                        if (jObject.has("mpin_verify")
                                && jObject.getString("mpin_verify").equals("failed")) {
                            UserSession.incrementMpinAttemptCount(context);

                            post(new Runnable() {
                                @Override
                                public void run() {
                                    clearPinEntry();
                                    clearPinText();

                                }
                            });
                            listener.onPinRejected();
                        } else {
                            // Passes the whole response, not just contents, to applyMpinContents
                            // before the listener is notified on the UI thread.
                            UserSession.applyMpinContents(context, (JSONObject) responseBody);
                            if (listener != null) {
                                showKeyboard();
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyPinAccepted();
                                    }
                                });
                            }
                        }

                    } catch (JSONException je) {
                        AppLogger.logException(je);
                    }
                }

                private void notifyPinAccepted() {
                    listener.onPinAccepted();
                }
            });
        } else {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Verification used in rescue mode. Success clears the rescue flag before notifying, so the
     * next submitPin takes the normal route. Status and error replies both hide progress, show the
     * error state and toast the message on the UI thread.
     */
    public void verifyPinOnline(final String text) {
        if (!AppUtils2.isNetworkAvailable(getContext())) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            showProgress();

            HealthHubApiClient.verifyMpin(new Consent() {

                @Override
                public void onSuccess(Object responseBody) {
                    AppPrefs.setRescue(false);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            notifyPinAccepted();
                        }
                    });

                }

                @Override
                public void onStatus(final String message, Object responseBody) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showServerError(message);
                        }
                    });
                }

                @Override
                public void onError(final String message, Exception ex) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showLoginError(message);
                        }
                    });
                }

                private void notifyPinAccepted() {
                    hideProgress();
                    listener.onPinAccepted();
                }

                private void showLoginError(String message) {
                    hideProgress();
                    clearPinEntry();
                    AppUtils2.showShortToast(getContext(), message);
                }

                private void showServerError(String errorMessage) {
                    hideProgress();
                    clearPinEntry();
                    AppUtils2.showShortToast(getContext(), errorMessage);
                }

            }, text);
        }
    }

    /**
     * Skips showing if the dialog is already up or the Activity is finishing, since Android
     * rejects showing a dialog for a finishing window.
     */
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (context != null && !((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * If the Activity is already finishing, the dialog is left as it is.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (context != null && !((Activity) context).isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Compares the decoded PIN with UserSession.userMpin using case-sensitive equals. A match
     * resets the attempt count to 0 and reports onPinAccepted. A mismatch increments the count,
     * shows the error state and reports onPinRejected; the text is cleared even with no listener.
     * Blank input returns without counting an attempt.
     */
    public final void checkPin(String pin) {
        if (!StringUtils.hasText(pin)) {
            return;
        }
        boolean mismatch = true;
        if (pin.equals(UserSession.userMpin)) {
            mismatch = false;
            UserSession.setMpinAttemptCount(context, 0);
            if (listener != null) {
                showKeyboard();
                listener.onPinAccepted();
            }
        }

        if (mismatch) {
            UserSession.incrementMpinAttemptCount(context);
            AppLogger.log("wrong attempts  : " + UserSession.deviceMpinAttemptCount);
            if (listener != null) {
                clearPinEntry();
                listener.onPinRejected();
            }
            clearPinText();
        }
    }

    /**
     * The logged-out flag is written before the auth request, so it stays set even if the request
     * fails. Success reports onSessionReady without hiding progress here; status and error replies
     * hide progress and toast on the UI thread.
     */
    public final void logout(final Context context) {
        AppPrefs.putBooleanInContext(getContext(), "has_user_loggedout", true);
        UserSession.sendAuthRequestWithContext(context, new Consent() {
            @Override
            public void onSuccess(Object responseBody) {
                if (listener != null) {
                    listener.onSessionReady();
                }
            }

            @Override
            public void onStatus(final String message, Object responseBody) {
                post(new Runnable() {
                    @Override
                    public void run() {
                       hideProgress();
                        AppUtils2.showShortToast(context, message);
                    }
                });
            }

            @Override
            public void onError(final String message, Exception ex) {
                post(new Runnable() {
                    @Override
                    public void run() {
                       hideProgress();
                        AppUtils2.showShortToast(context, message);
                    }
                });

            }



        });
    }

    /**
     * Only calls AppUtils2.refocusEditTextDelayed on the PIN field.
     */
    public void hideKeyboard() {
        AppUtils2.refocusEditTextDelayed(pinEntryView.getPinEditText());
    }

    /**
     * Public alias for hideProgress, with the same finishing-Activity guard.
     */
    public void dismissProgress() {
        hideProgress();
    }

    /**
     * Host callbacks. onPinAccepted comes from checkPin, verifyMpin and verifyPinOnline.
     * onPinRejected comes from checkPin and from a failed verifyMpin. onVerifyError comes only
     * from verifyMpin errors. onSessionReady comes in rescue mode or after logout.
     * onOverlayChanged fires on each overlay show or hide.
     */
    public interface PinScreenListener {
        void onPinAccepted();

        void onPinRejected();

        void onVerifyError();

        void onSessionReady();

        void onOverlayChanged();
    }


}
