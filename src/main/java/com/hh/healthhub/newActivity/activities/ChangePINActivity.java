/*
 * Lets a user replace their existing PIN: three PinEntryView fields collect the old, new and
 * confirmation PIN, validateInputs checks them locally, and changePin sends the new PIN together
 * with the stored hash AppPaths.pinHash to PinService. A validation failure shows a message in
 * statusText, marks the offending field and sends a failure event. The server callback either
 * reports a rejected old PIN or, on success, refreshes AppPaths, enables PIN use and calls
 * exitScreen. The launchedFromAccount flag is read from the intent in onCreate. It decides where
 * back navigation goes and whether a PIN verification screen follows a successful change, whose
 * outcome onActivityResult handles.
 */
package com.hh.healthhub.newActivity.activities;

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
import com.hh.healthhub.newActivity.views.PinEntryView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsLogger;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.ApiCallback;
import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PinManager;
import unnamed.PinService;
import unnamed.PushTopicManager;
import unnamed.StringUtils2;
import unnamed.TrackingEvents;
import unnamed.Tracker;

public class ChangePINActivity extends BaseActivity implements PinEntryView.TextChangeListener {
    /**
     * Set once in readIntentExtras, and true only when the launching intent carried
     * EXTRA_FROM_MY_ACCOUNT as true. It routes back presses to MyAccountActivity and makes
     * exitScreen request PIN verification instead of finishing.
     */
    private boolean launchedFromAccount;
    private Toolbar toolbar;
    private PinEntryView oldPinView;
    private PinEntryView newPinView;
    private PinEntryView confirmPinView;
    private TextView statusText;
    private LoadingDialog progressDialog;
    private Button saveButton;
    /**
     * Shortest accepted PIN: validateInputs rejects any trimmed entry shorter than this, so "123"
     * fails and "1234" passes. No upper bound is checked here.
     */
    private int minPinLength = 4;
    private ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        setupBaseViews();
        setupToolbar();
        // initViews needs the layout set above, since it looks up every field by id.
        initViews();
        readIntentExtras();
        AnalyticsLogger.log(TrackingEvents.CHANGE_PIN_SCREEN_OPENED, null, 0L);
        Tracker.instance.logScreen(30);
    }

    private void readIntentExtras() {
        // A missing extra leaves the flag false, the same as an explicit false.
        if (getIntent().hasExtra(AppConstants.EXTRA_FROM_MY_ACCOUNT)) {
            launchedFromAccount = getIntent().getBooleanExtra(AppConstants.EXTRA_FROM_MY_ACCOUNT, false);
        } else {
            launchedFromAccount = false;
        }
    }

    private void setHintTexts() {
        oldPinView.setHintText(LocalizedStrings.getInstance().getString("OLD_FOUR_DIGIT_SECURITY_PIN"));
        newPinView.setHintText(LocalizedStrings.getInstance().getString("NEW_FOUR_DIGIT_PIN"));
        confirmPinView.setHintText(LocalizedStrings.getInstance().getString("CONFIRM_PIN"));
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE_CHANGE"));
    }

    @Override
    public void onBackPressed() {
        // When opened from the account screen, MyAccountActivity is launched first, and then the
        // default back handling finishes this screen.
        if (launchedFromAccount) {
            MyAccountActivity.launchScreen(this);
        }
        super.onBackPressed();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView titleHeading = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleHeading.setText(LocalizedStrings.getInstance().getString("CHANGE_PIN"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar_title TextView shows the localized
        // heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through onBackPressed, so it follows the same routing as
                // the hardware back key.
                onBackPressed();
            }
        });
    }

    private void initViews() {
        final String done = LocalizedStrings.getInstance().getString("DONE");
        scrollView = (ScrollView) findViewById(R.id.mpin_scrollView);
        progressDialog = new LoadingDialog(this);
        statusText = (TextView) findViewById(R.id.change_pin_status);
        statusText.setVisibility(View.INVISIBLE);
        oldPinView = (PinEntryView) findViewById(R.id.change_pin_old);
        // The old and new PIN fields report edits to this activity, so typing in them clears any
        // shown status message via onTextChanged.
        oldPinView.setTextWatcher(this);
        oldPinView.getPinEditText().setText("");
        // Only the old PIN field takes initial focus; the keyboard requests below repeat for each
        // field in turn.
        oldPinView.getPinEditText().requestFocus();
        oldPinView.getPinEditText().setImeActionLabel(done, EditorInfo.IME_ACTION_DONE);
        oldPinView.getPinEditText().setCursorVisible(true);
        AppUtils.showKeyboard(oldPinView.getPinEditText());
        newPinView = (PinEntryView) findViewById(R.id.change_pin_new);
        newPinView.setTextWatcher(this);
        newPinView.getPinEditText().setText("");
        newPinView.getPinEditText().setImeActionLabel(done, EditorInfo.IME_ACTION_DONE);
        newPinView.getPinEditText().setCursorVisible(true);
        AppUtils.showKeyboard(newPinView.getPinEditText());
        confirmPinView = (PinEntryView) findViewById(R.id.change_pin_confirm);
        // Unlike the two fields above, the confirmation field is not given this activity as its
        // watcher.
        confirmPinView.addTextWatcher();
        confirmPinView.getPinEditText().setText("");
        confirmPinView.getPinEditText().setImeActionLabel(done, EditorInfo.IME_ACTION_DONE);
        confirmPinView.getPinEditText().setCursorVisible(true);
        AppUtils.showKeyboard(confirmPinView.getPinEditText());
        confirmPinView.getPinEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the confirmation keyboard hides the keyboard and runs the same
                // validation as the save button. Returning true consumes the action; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(getApplicationContext(), confirmPinView);
                    validateInputs();
                    return true;
                }
                return false;
            }
        });
        saveButton = (Button) findViewById(R.id.change_pin_save_change);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/JioType-Medium.ttf");
        saveButton.setTypeface(tf);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each save press first hides the previous message and resets all three fields to
                // their normal look, so only the errors found by this validation run stay marked.
                statusText.setVisibility(View.INVISIBLE);
                clearPinFields();
                validateInputs();
            }
        });
        // Posted so it runs after the layout pass, when the scroll range is known, and then
        // scrolls to the bottom of the content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });

        setHintTexts();
    }

    /**
     * Leaves the entered text untouched and only switches each field from its error styling back
     * to the normal state.
     */
    public void clearPinFields() {
        oldPinView.showNormalState();
        newPinView.showNormalState();
        confirmPinView.showNormalState();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        statusText.setText("");
        statusText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private void showProgressDialog() {
        // Shows the dialog only if it is not already visible and the activity is not finishing, so
        // repeated calls do not stack dialogs and no window is opened for a closing activity.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Uses the same guards in reverse, so the call does nothing when the dialog is already
        // gone or the screen is closing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void trackEvent(String eventName) {
        PushTopicManager.getInstance().sendEvent(eventName);
    }

    private void trackFailure() {
        trackEvent(AppConstants.EVENT_CHANGE_PIN_FAILED);
    }

    /**
     * Writes the message into the single shared status line and makes it visible; every validation
     * message goes through this one TextView.
     */
    private void showStatus(PinEntryView pinView, String message) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
    }

    /**
     * From the account screen, the user must verify again; the result comes back to
     * onActivityResult with PIN_REQUEST_CODE, and this screen stays open meanwhile. Otherwise the
     * PIN state is reset through PinManager and the screen closes at once.
     */
    private void exitScreen() {
        if (launchedFromAccount) {
            PinManager.startVerification(this, PinManager.PIN_REQUEST_CODE);
        } else {
            PinManager.resetPin(null, ChangePINActivity.this);
            finish();
        }
    }

    private void changePin() {
        // Without a network, the request is never sent and only a connectivity toast appears; the
        // progress dialog is not shown.
        if (AppUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            // The current stored hash is sent along with the new PIN as entered. The reply picks
            // one of the three callbacks below, and each of them dismisses the dialog first.
            PinService.submitPin(AppPaths.pinHash, newPinView.getPinText(), new ApiCallback() {
                @Override
                public void onFailure(String errorMessage, final Exception exceptionOccurred) {
                    dismissProgressDialog();
                    AppLogger.debug("Change PIN : exceptionOccurred" + errorMessage);
                    trackFailure();
                    // UI work is posted with runOnUiThread, which also runs it directly if the
                    // callback is already on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(ChangePINActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    });
                }

                @Override
                public void onResponse(final String response, Object resultObject) {
                    dismissProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The raw server response text becomes the status message.
                            showStatus(null, response);
                        }
                    });
                    AppLogger.debug("Change PIN : responseReceived" + response);
                }

                @Override
                public void onSuccess(Object resultObject) {
                    dismissProgressDialog();
                    JSONObject obj = (JSONObject) resultObject;
                    try {
                        // A reply without a contents object throws JSONException, which is only
                        // logged; the dialog is already dismissed and no message is shown.
                        JSONObject valObj = obj.getJSONObject("contents");
                        // The server reports a wrong current PIN through mpin_verify equal to
                        // "failed". Any other value, or no such key, counts as success.
                        if (valObj.has("mpin_verify") && valObj.getString("mpin_verify").equals("failed")) {
                            AppPaths.onPinVerifyFailed(ChangePINActivity.this);
                            trackFailure();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.showToast(ChangePINActivity.this, LocalizedStrings.getInstance().getString("INCORRECT_PIN_TRY_AGAIN"));
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showStatus(null, LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                                    AppUtils.showToast(ChangePINActivity.this, LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                                }
                            });

                            trackEvent(AppConstants.EVENT_CHANGE_PIN_SUCCESS);
                            // Stored state is updated and the PIN enabled before exitScreen runs,
                            // since exitScreen may start PIN verification right away.
                            AppPaths.updateFromResponse(ChangePINActivity.this, (JSONObject) resultObject);
                            PinManager.setPinEnabled(ChangePINActivity.this, true);
                            exitScreen();
                            AnalyticsLogger.log(TrackingEvents.CHANGE_PIN_SUCCESS, null, 0L);
                        }
                    } catch (JSONException e) {
                        AppLogger.logError(e);
                    }
                }
            });
        } else {
            AppUtils.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    private void validateInputs() {
        // Entries are trimmed, so surrounding spaces neither count toward the length nor affect
        // the match check.
        String oldPin = oldPinView.getPinText().toString().trim();
        String newPin = newPinView.getPinText().toString().trim();
        String confirmPin = confirmPinView.getPinText().toString().trim();
        // Checks run in a fixed order and stop at the first problem. Old, new and confirmation are
        // each checked for empty and then too short, followed by new against confirmation, then
        // the stored-hash checks. Example: old "1234" and new "12" pass the first two checks and
        // stop at the new PIN length check with VALIDATION_PIN_DIGITS.
        if (StringUtils2.isEmpty(oldPin)) {
            showStatus(oldPinView, LocalizedStrings.getInstance().getString("ENTER_OLD_PIN"));
            oldPinView.showErrorState();
            trackFailure();

            return;
        } else if (oldPin.length() < minPinLength) {
            showStatus(oldPinView, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            oldPinView.showErrorState();
            trackFailure();

            return;
        } else if (StringUtils2.isEmpty(newPin)) {
            showStatus(newPinView, LocalizedStrings.getInstance().getString("ENTER_NEW_PIN"));
            newPinView.showErrorState();
            trackFailure();

            return;
        } else if (newPin.length() < minPinLength) {
            showStatus(newPinView, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            newPinView.showErrorState();
            trackFailure();

            return;
        } else if (StringUtils2.isEmpty(confirmPin)) {
            showStatus(confirmPinView, LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));
            confirmPinView.showErrorState();
            trackFailure();

            return;
        } else if (confirmPin.length() < minPinLength) {
            showStatus(confirmPinView, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            confirmPinView.showErrorState();
            trackFailure();

            return;
        } else if (!newPin.equals(confirmPin)) {
            // The mismatch message goes through showStatus like the others, but it marks the new
            // and confirmation fields, not the old one.
            showStatus(oldPinView, LocalizedStrings.getInstance().getString("VALIDATION_NEW_PIN_CONFIRM_PIN_DOESNT_MATCH"));

            newPinView.showErrorState();
            confirmPinView.showErrorState();

            trackFailure();
            AnalyticsLogger.log(TrackingEvents.CHANGE_PIN_MISMATCH, null, 0L);

            return;
        }

        // The old PIN is checked locally by hashing it and comparing the result with
        // AppPaths.pinHash. If hashPin yields an empty value, the comparison is skipped and the
        // request still proceeds.
        String oldPinHash = PinManager.hashPin(oldPin);
        if (StringUtils2.isNotEmpty(oldPinHash)) {
            if (!oldPinHash.equals(AppPaths.pinHash)) {
                showStatus(oldPinView, LocalizedStrings.getInstance().getString("OLD_PIN_ENTERED_INCORRECT"));
                oldPinView.showErrorState();
                trackFailure();

                return;
            }
        }

        // A new PIN whose hash equals the stored one is rejected, so the server is not asked to
        // set the same PIN again. As above, an empty hash skips this check.
        String newPinHash = PinManager.hashPin(newPin);
        if (StringUtils2.isNotEmpty(newPinHash)) {
            if (newPinHash.equals(AppPaths.pinHash)) {
                showStatus(newPinView, LocalizedStrings.getInstance().getString("VALIDATION_NEW_PIN_OLD_PIN_CANT_SAME"));
                newPinView.showErrorState();
                trackFailure();

                return;
            }
        }
        // Reached only when every check above has passed.
        changePin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PIN is marked verified only for a successful result of the verification started in
        // exitScreen, while opened from the account screen. The screen then leaves via
        // onBackPressed, which returns to MyAccountActivity. Any other result is ignored and this
        // screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == PinManager.PIN_REQUEST_CODE) {
                if (launchedFromAccount) {
                    AppPaths.setPinVerified(ChangePINActivity.this, true);
                    onBackPressed();
                }
            }
        }
    }
}
