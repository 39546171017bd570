/*
 * Lets the user change their four-digit PIN. Three PinEntryView fields collect the old, new and
 * confirmation PIN, validateInputs checks them locally, and submitChangePin sends the change
 * through MpinApi. Validation stops at the first rule that fails, marks the field in error, shows
 * text in the status line and records a mismatch analytics event. After a successful reply the
 * session is updated from the response, PIN verification is flagged as required and the user is
 * sent to verify the new PIN. In the account flow, a RESULT_OK from that verification returns the
 * user to the account screen.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.PinEntryView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.Consent;
import unnamed.ResponseCallback;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.MpinApi;
import unnamed.PinEncoder;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * Implements the text listener so that typing in the old or new field clears the status message.
 */
public class ChangePINActivity extends PinBaseActivity implements PinEntryView.TextChangeListener {

    //mpin input boxes
    public PinEntryView oldPinView, newPinView, confirmPinView;
    /**
     * A single message line shared by every field error, by server messages and by the success
     * text.
     */
    public TextView status;
    public LoadingDialog progressDialog;
    public Button save;
    public ScrollView scrollView;

    /**
     * Read from the intent. It decides whether success and back navigation lead to the account
     * screen.
     */
    public boolean fromAccount;

    private boolean onPinEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the confirm field's keyboard hides the keyboard and runs the same validation as
        // the save button. Other actions return false and are left to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils2.hideKeyboard(getApplicationContext(), confirmPinView);
            validateInputs();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        trackScreenView();
        setupToolbar();
        init();
        readIntentExtras();

        Analytics2.logEvent(DownloadMessages.changePinOpened, null, 0L);
        ScreenNames.Companion.logScreen(30);
    }

    @Override
    public void onBackPressed() {
        if (fromAccount) {
            // In the account flow, the account screen is launched before the default back handling
            // finishes this one.
            MyAccountActivity.launch(ChangePINActivity.this);
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 matches the request code that finishWithResult passes. Only the account flow waits
        // for this result, and it marks the PIN as verified in the session before going back.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            if (fromAccount) {
                UserSession.setPinVerified(this, true);
                onBackPressed();
            }
        }
    }

    public final void readIntentExtras() {
        if (getIntent().hasExtra(StringConstants2.EXTRA_FROM_ACCOUNT)) {
            fromAccount = getIntent().getBooleanExtra(StringConstants2.EXTRA_FROM_ACCOUNT, false);
        } else {
            fromAccount = false;
        }
    }

    public final void setHints() {
        oldPinView.setHintText(LocalizedStrings.getInstance().getString("OLD_FOUR_DIGIT_SECURITY_PIN"));
        newPinView.setHintText(LocalizedStrings.getInstance().getString("NEW_FOUR_DIGIT_PIN"));
        confirmPinView.setHintText(LocalizedStrings.getInstance().getString("CONFIRM_PIN"));
        save.setText(LocalizedStrings.getInstance().getString("SAVE_CHANGE"));
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().getString("CHANGE_PIN"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears any earlier error or success text. The confirm field is not registered with this
        // listener, so typing there leaves the text in place.
        status.setText("");
        status.setVisibility(View.GONE);

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Resets only the visual state of the three fields; the text entered in them stays.
     */
    public void clearPinFields() {
        oldPinView.showNormalState();
        newPinView.showNormalState();
        confirmPinView.showNormalState();
    }

    public final void logAnalyticsEvent(String msg) {
        HealthHubAnalytics.getInstance().recordNamedEvent(msg);
    }

    /**
     * Records only an analytics event. The visible message comes from showError.
     */
    public final void showMismatchMessage() {
        logAnalyticsEvent("Change PIN Mismatch");
    }

    private void onSaveClick(View v) {
        status.setVisibility(View.INVISIBLE);
        clearPinFields();
        this.validateInputs();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void scrollToBottom() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Writes the message to the shared status line. Server replies and the success text pass null
     * for inputBox.
     */
    public final void showError(PinEntryView inputBox, String message) {
        status.setVisibility(View.VISIBLE);
        status.setText(message);

    }

    /**
     * In the account flow, verification starts for a result, which onActivityResult handles, and
     * this screen stays open. Otherwise verification is launched and this screen finishes.
     */
    public final void finishWithResult() {
        if (fromAccount) {
            PinEncoder.launchVerifyPinForResult(this, 10001);
        } else {
            PinEncoder.launchVerifyPin(null, this);
            finish();
        }
    }

    public final void submitChangePin() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showProgress();
            // Sends the current session PIN and the new PIN. View updates inside the callbacks are
            // wrapped in runOnUiThread.
            MpinApi.changeMpin(UserSession.userMpin, newPinView.getPinText(), new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    hideProgress();
                    JSONObject defaultResponse = (JSONObject) result;
                    try {
                        JSONObject contents = defaultResponse.getJSONObject("contents");
                        // A reply can arrive as a success yet report mpin_verify as failed. That
                        // counts as a wrong attempt in the session and shows a retry toast instead
                        // of finishing.
                        if (contents.has("mpin_verify") && contents.getString("mpin_verify").equals("failed")) {
                            UserSession.incrementMpinAttemptCount(ChangePINActivity.this);
                            showMismatchMessage();
                            runOnUiThread(() -> {
                                AppUtils2.showShortToast(ChangePINActivity.this, LocalizedStrings.getInstance().getString("INCORRECT_PIN_TRY_AGAIN"));
                            });
                        } else {
                            runOnUiThread(() -> {
                                showError(null, LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                                AppUtils2.showShortToast(ChangePINActivity.this, LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                            });
                            logAnalyticsEvent("Change PIN Successful");
                            // The session takes its new values from the reply, and verification is
                            // flagged as required before the user is navigated away.
                            UserSession.applyMpinContents(ChangePINActivity.this, (JSONObject) result);
                            PinEncoder.setPinVerifyRequired(ChangePINActivity.this, true);
                            finishWithResult();
                            Analytics2.logEvent(DownloadMessages.changePinSuccess, null, 0L);
                        }
                    } catch (JSONException ex) {
                        // A reply without a contents object ends here with only a log entry and no
                        // message to the user.
                        Logger3.logException(ex);
                    }
                }

                @Override
                public void onFailure(String message, Object result) {
                    hideProgress();
                    runOnUiThread(() -> showError(null, message));
                    Logger3.log("Change PIN : responseReceived" + message);
                }

                @Override
                public void onException(String message, Exception exception) {
                    hideProgress();
                    Logger3.log("Change PIN : exceptionOccurred" + message);
                    runOnUiThread(() -> AppUtils2.showShortToast(ChangePINActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")));
                }
            });

        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * The rules run in order and the first failure returns. Each field must be non-empty and at
     * least four characters long, checked old, then new, then confirm, and then new and confirm
     * must match. Example: old 1234, new 5678 and confirm 5679 pass the length checks but fail the
     * match, which marks both the new and confirm fields. The request is sent only when every
     * check passes.
     */
    public final void validateInputs() {

        // Whitespace is trimmed before the length checks, so padded input is measured without its
        // spaces.
        String txtOld = oldPinView.getPinText().trim();
        String txtNew = newPinView.getPinText().trim();
        String txtConfirm = confirmPinView.getPinText().trim();

        if (StringUtils.isEmptyOrNull(txtOld)) {
            showError(oldPinView, LocalizedStrings.getInstance().getString("ENTER_OLD_PIN"));
            oldPinView.showErrorState();
            showMismatchMessage();
            return;

        } else if (txtOld.length() < 4) {
            showError(oldPinView, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            oldPinView.showErrorState();
            showMismatchMessage();
            return;

        }

        if (StringUtils.isEmptyOrNull(txtNew)) {
            showError(newPinView, LocalizedStrings.getInstance().getString("ENTER_NEW_PIN"));
            newPinView.showErrorState();
            showMismatchMessage();
            return;

        } else if (txtNew.length() < 4) {
            showError(newPinView, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            newPinView.showErrorState();
            showMismatchMessage();
            return;
        }

        if (StringUtils.isEmptyOrNull(txtConfirm)) {
            showError(confirmPinView, LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));
            confirmPinView.showErrorState();
            showMismatchMessage();
            return;

        } else if (txtConfirm.length() < 4) {
            showError(confirmPinView, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            confirmPinView.showErrorState();
            showMismatchMessage();
            return;

        } else if (!txtNew.equals(txtConfirm)) {

            showError(oldPinView, LocalizedStrings.getInstance().getString("VALIDATION_NEW_PIN_CONFIRM_PIN_DOESNT_MATCH"));
            newPinView.showErrorState();
            confirmPinView.showErrorState();
            showMismatchMessage();
            Analytics2.logEvent(DownloadMessages.changePinMismatch, null, 0L);
            return;

        }

        // The old entry goes through PinEncoder.decryptPref and is compared with
        // UserSession.userMpin. An empty result skips this check.
        String newMPin = PinEncoder.decryptPref(txtOld);
        if (StringUtils.hasText(newMPin) && !newMPin.equals(UserSession.userMpin)) {
            showError(oldPinView, LocalizedStrings.getInstance().getString("OLD_PIN_ENTERED_INCORRECT"));
            oldPinView.showErrorState();
            showMismatchMessage();
            return;
        }

        // Rejects a new PIN that equals the current session PIN, using the same decryptPref
        // comparison as the old-PIN check; an empty result skips it here too.
        String oldMPin = PinEncoder.decryptPref(txtNew);

        if (StringUtils.hasText(oldMPin) && oldMPin.equals(UserSession.userMpin)) {
            showError(newPinView, LocalizedStrings.getInstance().getString("VALIDATION_NEW_PIN_OLD_PIN_CANT_SAME"));
            newPinView.showErrorState();
            showMismatchMessage();
            return;
        }
        submitChangePin();

    }

    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Only the old field takes the initial focus. All three fields get a Done label, but only the
     * confirm field gets the editor action, so Done on the other two does not submit.
     */
    public final void init() {
        String doneButtonLabel = LocalizedStrings.getInstance().getString("DONE");

        scrollView = (ScrollView) findViewById(R.id.mpin_scrollView);
        progressDialog = new LoadingDialog(this);

        status = (TextView) findViewById(R.id.change_pin_status);
        status.setVisibility(View.INVISIBLE);

        oldPinView = findViewById(R.id.change_pin_old);
        oldPinView.setTextWatcher(this);
        oldPinView.getPinEditText().setText("");
        oldPinView.getPinEditText().requestFocus();
        oldPinView.getPinEditText().setImeActionLabel(doneButtonLabel, EditorInfo.IME_ACTION_DONE);
        oldPinView.getPinEditText().setCursorVisible(true);
        AppUtils2.disableTextSelectionMenu(oldPinView.getPinEditText());

        newPinView = (PinEntryView) findViewById(R.id.change_pin_new);
        newPinView.setTextWatcher(this);
        newPinView.getPinEditText().setText("");
        newPinView.getPinEditText().setImeActionLabel(doneButtonLabel, EditorInfo.IME_ACTION_DONE);
        newPinView.getPinEditText().setCursorVisible(true);
        AppUtils2.disableTextSelectionMenu(newPinView.getPinEditText());

        confirmPinView = (PinEntryView) findViewById(R.id.change_pin_confirm);
        confirmPinView.addDefaultWatcher();
        confirmPinView.getPinEditText().setText("");
        confirmPinView.getPinEditText().setImeActionLabel(doneButtonLabel, EditorInfo.IME_ACTION_DONE);
        confirmPinView.getPinEditText().setCursorVisible(true);
        AppUtils2.disableTextSelectionMenu(confirmPinView.getPinEditText());
        confirmPinView.getPinEditText().setOnEditorActionListener(this::onPinEditorAction);

        save = (Button) findViewById(R.id.change_pin_save_change);
        // The font is loaded from the app's assets each time the screen is created.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/JioType-Medium.ttf");
        save.setTypeface(tf);
        save.setOnClickListener(this::onSaveClick);

        // Posted so that the scroll runs after layout, once the scroll view has measured its
        // content.
        scrollView.post(this::scrollToBottom);
        setHints();
    }
}
