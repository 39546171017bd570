/*
 * Collects a four-digit PIN twice, checks the pair, and sends it through MpinApi.setMpin,
 * reporting the outcome to a PinCreationListener. Both constructors inflate the same layout and
 * call bindViews, which finds the child views, sets hints and keyboard actions through
 * setupPinFields, and wires the next button. The next button and the confirm field's keyboard
 * action both lead to submitPin. submitPin checks emptiness, length and equality, then network
 * availability, before it shows the progress dialog and calls the API. Each of the three request
 * callbacks dismisses the dialog and then forwards to the listener if one is set.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import org.json.JSONObject;

import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MpinApi;
import unnamed.Consent;

public class CreatePinScreen extends LinearLayout {

    /**
     * Created in bindViews. It is shown just before the API call and dismissed by each API
     * callback.
     */
    public LoadingDialog progressDialog;
    /**
     * Only the callback constructor sets this. With the AttributeSet constructor it stays null,
     * and every callback checks for null before forwarding.
     */
    public PinCreationListener listener;
    public PinEntryView pinDigitEntry;
    public PinEntryView pinConfirmEntry;
    public TextView welcomeText;
    public TextView nextButton;

    public CreatePinScreen(Context context, PinCreationListener callback) {
        super(context);
        listener = callback;
        LayoutInflater.from(context).inflate(R.layout.create_pin_screen_updated, this);
        bindViews(context);
    }

    public CreatePinScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.create_pin_screen_updated, this);
        bindViews(context);
    }

    /**
     * Any action from the confirm field submits, whatever actionId is. Returning false reports the
     * action as unhandled, so the keyboard's default handling still runs.
     */
    private boolean onEditorAction(Context context, TextView v, int actionId, KeyEvent event) {
        submitPin(context);
        return false;
    }

    /**
     * Logs three analytics events in this fixed order, then runs the same validation path as the
     * keyboard action.
     */
    private void onNextClicked(Context context, View view) {
        Analytics2.logEvent("Confirm MPIN", "Validate MPIN_Signup");
        Analytics2.logEvent("MPIN done", "Validate MPIN_Signup");
        Analytics2.logEvent("Set MPIN", "Validate MPIN_Signup");
        submitPin(context);
    }

    /**
     * Checking isShowing lets every API callback call this without dismissing a dialog that is not
     * on screen.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requires the views found in bindViews. Only the confirm field gets an editor listener; the
     * first field's IME_ACTION_NEXT moves the keyboard to the next field instead of submitting.
     */
    public final void setupPinFields(Context context) {
        welcomeText.setText(LocalizedStrings.getInstance().getString("SET_PIN_FOR_ADDED_SECURITY"));
        pinDigitEntry.setHintText(LocalizedStrings.getInstance().getString("SET_FOUR_DIGIT_SECURITY_PIN"));
        pinDigitEntry.addDefaultWatcher();
        pinConfirmEntry.addDefaultWatcher();
        String setNextTxt = LocalizedStrings.getInstance().getString("NEXT");
        pinDigitEntry.getPinEditText().setImeActionLabel(setNextTxt, EditorInfo.IME_ACTION_NEXT);
        pinDigitEntry.getPinEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        pinConfirmEntry.getPinEditText().setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        pinConfirmEntry.getPinEditText().setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onEditorAction(context, v, actionId, event));
        pinDigitEntry.getPinEditText().requestFocus();
    }

    /**
     * Views must be looked up before setupPinFields, which dereferences all of them. Keyboard
     * labels are set here on each PinEntryView as well as on their inner edit texts in
     * setupPinFields.
     */
    public final void bindViews(Context context) {
        progressDialog = new LoadingDialog(context);
        pinDigitEntry = findViewById(R.id.pin_digit_txt);
        pinConfirmEntry = findViewById(R.id.pin_confirm_txt);
        nextButton = findViewById(R.id.pin_create_next);
        welcomeText = findViewById(R.id.pin_welcome_txt);

        AppUtils2.disableTextSelectionMenu(pinDigitEntry.getPinEditText());
        AppUtils2.disableTextSelectionMenu(pinConfirmEntry.getPinEditText());

        setupPinFields(context);
        nextButton.setOnClickListener((View v) -> onNextClicked(context, v));
        String setNextTxt = LocalizedStrings.getInstance().getString("NEXT");
        pinDigitEntry.setImeActionLabel(setNextTxt, EditorInfo.IME_ACTION_NEXT);
        pinConfirmEntry.setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        pinConfirmEntry.setHintText(LocalizedStrings.getInstance().getString("CONFIRM_PIN"));
        nextButton.setText(LocalizedStrings.getInstance().getString("DONE"));
    }

    /**
     * The isShowing check stops a repeated submit from showing the dialog twice.
     */
    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Checks run in this order: first PIN present and four long, confirm present, confirm four
     * long, then both equal. For example, "1234" and "1243" reach the equality check, so the
     * confirm field shows its error state. Every failed check records the mismatch event; the
     * offline branch shows a toast only.
     */
    public final void submitPin(Context context) {
        if (!pinDigitEntry.isPinEmpty() && pinDigitEntry.hasLength(4)) {
            if (pinConfirmEntry.isPinEmpty()) {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));
                logPinMismatch();
            } else if (!pinConfirmEntry.hasLength(4)) {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
                logPinMismatch();
            } else if (!pinDigitEntry.getPinText().equals(pinConfirmEntry.getPinText())) {
                pinConfirmEntry.showErrorState();
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("VALIDATION_NEW_CONFIRM_MISMATCH_ERROR"));
                logPinMismatch();
            } else if (AppUtils2.isNetworkAvailable(context)) {
                showProgress();
                // The confirm text is sent; by this point it equals the first PIN.
                MpinApi.setMpin(pinConfirmEntry.getPinText(), new Consent() {
                    @Override
                    public void onSuccess(Object object) {
                        hideProgressOf(CreatePinScreen.this);
                        try {
                            // The response is parsed from its toString text. If parsing throws,
                            // the exception is caught and onPinSuccess is not called.
                            JSONObject jsonObject = new JSONObject(object.toString());
                            if (listener != null) {
                                listener.onPinSuccess(jsonObject);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String message, Exception ex) {
                        hideProgressOf(CreatePinScreen.this);
                        if (listener != null) {
                            listener.onPinFailure(message);
                        }
                    }

                    @Override
                    public void onStatus(String message, Object object) {
                        hideProgressOf(CreatePinScreen.this);
                        if (listener != null) {
                            listener.onPinMessage(message);
                        }
                    }
                });
            } else {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        } else {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
            logPinMismatch();
        }
    }

    /**
     * Static helper the anonymous callbacks use to reach dismissProgress on the enclosing screen.
     */
    public static void hideProgressOf(CreatePinScreen screen) {
        screen.dismissProgress();
    }

    /**
     * The same named event is recorded for every validation failure, including empty and short
     * PINs, not only mismatches.
     */
    public final void logPinMismatch() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Create PIN Mismatch Occurred");
    }

    /**
     * onPinSuccess receives the parsed response, onPinMessage the status message, and onPinFailure
     * the error message.
     */
    public interface PinCreationListener {
        void onPinSuccess(JSONObject jsonObject);

        void onPinMessage(String msg);

        void onPinFailure(String op);
    }
}
