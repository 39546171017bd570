/*
 * A compound view that collects a four-digit PIN twice, checks that the two entries match, and
 * sends the confirmed value through PinService, passing the result on to a PinCreationCallback.
 * Both constructors inflate the layout and run initViews. initViews binds the two PinEntryView
 * fields, the next button and the welcome label, then calls setupPinFields to set hints, text
 * watchers and keyboard actions. The next button and the confirm field's keyboard action both lead
 * to validatePinAndSubmit. That method shows a toast at the first failed check; otherwise it shows
 * the loading dialog, and each of the three service callbacks hides it again.
 */
package com.hh.healthhub.newActivity.views;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PinService;
import unnamed.PushTopicManager;
import unnamed.PushTopics;

public class CreatePinScreen extends LinearLayout {
    public PinEntryView pinEntryView;
    public PinEntryView confirmPinEntryView;
    public TextView nextButton;
    public TextView welcomeText;
    public LoadingDialog progressDialog;
    /**
     * Stays null when the view is built through the two-argument inflation constructor, which is
     * why every service callback checks it before use.
     */
    public CreatePinScreen.PinCreationCallback listener;

    public CreatePinScreen(Context context, CreatePinScreen.PinCreationCallback listener) {
        super(context);
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.create_pin_screen_updated, this);
        initViews(context);
    }

    /**
     * Inflation constructor: it sets no listener, so submission results reach no one unless the
     * listener field is assigned later.
     */
    public CreatePinScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.create_pin_screen_updated, this);
        initViews(context);
    }

    /**
     * Handle next action
     */
    public static void handleNextAction(CreatePinScreen createPinScreen, Context context) {
        // Shared entry point for the button click and the confirm field's editor action, so both
        // paths run exactly the same validation.
        createPinScreen.validatePinAndSubmit(context);
    }

    public static void hideProgressDialog(CreatePinScreen createPinScreen) {
        createPinScreen.dismissProgressDialog();
    }

    /**
     * Does nothing when the dialog is already hidden, so each service callback can call it without
     * tracking state.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Configures hints, text watchers and keyboard actions of the PIN fields
     */
    public final void setupPinFields(Context context) {
        welcomeText.setText(LocalizedStrings.getInstance().getString("SET_PIN_FOR_ADDED_SECURITY"));
        pinEntryView.setHintText(LocalizedStrings.getInstance().getString("SET_FOUR_DIGIT_SECURITY_PIN"));
        pinEntryView.addTextWatcher();
        confirmPinEntryView.addTextWatcher();

        String nextText = LocalizedStrings.getInstance().getString("NEXT");

        // Setup keyboard actions
        pinEntryView.getPinEditText().setImeActionLabel(nextText, EditorInfo.IME_ACTION_NEXT);
        pinEntryView.getPinEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        confirmPinEntryView.getPinEditText().setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);

        // Any editor action on the confirm field triggers validation, not only Done. Returning
        // false leaves the event unconsumed, so the keyboard's default handling of the action
        // still runs.
        confirmPinEntryView.getPinEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                handleNextAction(CreatePinScreen.this, context);
                return false;
            }
        });

        // Initial focus goes to the first PIN field, so typing starts there.
        pinEntryView.getPinEditText().requestFocus();
    }

    /**
     * Binds the views and sets up labels and listeners
     */
    public final void initViews(Context context) {
        // Initialize progress dialog
        progressDialog = new LoadingDialog(context);
        // The four view fields must be bound before setupPinFields runs, because that method
        // dereferences all of them.
        pinEntryView = (PinEntryView) findViewById(R.id.pin_digit_txt);
        confirmPinEntryView = (PinEntryView) findViewById(R.id.pin_confirm_txt);
        nextButton = (TextView) findViewById(R.id.pin_create_next);
        welcomeText = (TextView) findViewById(R.id.pin_welcome_txt);

        // Shared edit-text defaults go on both inner fields before any hints or watchers are
        // added.
        AppUtils.applyEditTextDefaults(pinEntryView.getPinEditText());
        AppUtils.applyEditTextDefaults(confirmPinEntryView.getPinEditText());

        setupPinFields(context);
        // Setup button
        nextButton.setOnClickListener(v -> handleNextAction(this, context));

        String nextText = LocalizedStrings.getInstance().getString("NEXT");

        // Sets the action labels a second time through PinEntryView, after setupPinFields has
        // already set them on the inner edit texts.
        pinEntryView.setActionLabel(nextText,EditorInfo.IME_ACTION_NEXT);
        confirmPinEntryView.setActionLabel(LocalizedStrings.getInstance().getString("DONE"),EditorInfo.IME_ACTION_DONE);
        confirmPinEntryView.setHintText(LocalizedStrings.getInstance().getString("CONFIRM_PIN"));
        nextButton.setText(LocalizedStrings.getInstance().getString("DONE"));
    }

    public final void openNextScreen() {
        PushTopicManager.getInstance().navigateTo(PushTopics.NEXT_SCREEN);
    }


    public final void showProgressDialog() {
        Dialog dialog = progressDialog;
        // Skips show when the dialog is already visible, so a second submission while a request is
        // pending does not show it again.
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Checks run in this order: first field not empty, first field exactly 4 long, confirm field
     * not empty, confirm field exactly 4 long, both texts equal, network available. The first
     * failing check shows its own toast and ends the call. Example: "1234" and "1243" pass both
     * length checks, fail the equality check, and mark the confirm field as errored.
     */
    public final void validatePinAndSubmit(Context context) {
        // showErrorIfEmpty returning true is treated as the failure case, so the first field's
        // empty branch is the final else below.
        if (!pinEntryView.showErrorIfEmpty()) {
            if (pinEntryView.validateLength(4)) {
                if (confirmPinEntryView.showErrorIfEmpty()) {
                    AppUtils.showToast(context, LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));

                } else if (confirmPinEntryView.validateLength(4)) {
                    if (pinEntryView.getPinText().equals(confirmPinEntryView.getPinText())) {
                        // Without network no request is made; only the connectivity toast appears.
                        if (AppUtils.isNetworkAvailable(context)) {
                            showProgressDialog();
                            // The confirm field's text is sent; at this point it equals the first
                            // entry.
                            PinService.submitPin(confirmPinEntryView.getPinText(), new ApiCallback() {
                                @Override
                                public void onSuccess(Object value) {
                                    // The dialog is hidden first in every callback, so it closes
                                    // whatever the outcome.
                                    hideProgressDialog(CreatePinScreen.this);
                                    try {
                                        // The response is turned into a string and parsed as JSON.
                                        // A null value or unparsable text throws into the catch,
                                        // so the listener is never told, though the dialog is
                                        // already hidden.
                                        JSONObject responseJson = new JSONObject(value.toString());
                                        if (listener != null) {
                                            listener.onSuccess(responseJson);
                                        }
                                    } catch (Exception e) {
                                        // an unparsable response is ignored
                                    }

                                }

                                @Override
                                public void onError(String errorMsg, Exception e) {
                                    hideProgressDialog(CreatePinScreen.this);
                                    if (listener != null) {
                                        listener.onError(errorMsg);
                                    }

                                }

                                @Override
                                public void onRejected(String errorMsg, Object data) {
                                    hideProgressDialog(CreatePinScreen.this);
                                    if (listener != null) {
                                        listener.onRejected(errorMsg);
                                    }

                                }
                            });

                        } else
                            AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    } else {
                        // On mismatch the confirm field is marked in error and a mismatch toast is
                        // shown.
                        confirmPinEntryView.showErrorState();
                        AppUtils.showToast(context, LocalizedStrings.getInstance().getString("VALIDATION_NEW_CONFIRM_MISMATCH_ERROR"));
                    }
                } else {
                    // Reached when the confirm field is non-empty but not 4 characters long.
                    AppUtils.showToast(context, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
                }
            } else {
                // A wrong-length first PIN shows the same message as an empty one.
                AppUtils.showToast(context, LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));

            }
        } else {
            AppUtils.showToast(context, LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
        }
    }

    /**
     * Callback interface for PIN creation events
     */
    public interface PinCreationCallback {
        /**
         * A submission that reaches PinService calls at most one of these methods, each after the
         * loading dialog is hidden; onSuccess gets the response already parsed as JSON.
         */
        void onError(String errorMessage);
        void onSuccess(JSONObject response);
        void onRejected(String errorMessage);
    }
}
