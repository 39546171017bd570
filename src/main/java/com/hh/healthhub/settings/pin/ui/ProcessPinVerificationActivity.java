/*
 * Asks the signed-in user to confirm their PIN before going on. onCreate creates a
 * PinLoginPresenter, reads an optional title extra, builds the views and starts the presenter.
 * Entering four or more digits, or pressing the keyboard's done action, sends the PIN to
 * presenter.verifyPin. The callback methods show or hide the loading dialog, clear the input, mark
 * an error, or show a limit-reached dialog whose positive button calls presenter.confirm. onShare
 * reports RESULT_OK and closes the screen.
 */
package com.hh.healthhub.settings.pin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.PinEntryView;

import unnamed.ActivityCallback;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PinLoginPresenter;
import unnamed.PinPresenter;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewCallbacks;

public class ProcessPinVerificationActivity extends NewAbstractBaseActivity implements TextView.OnEditorActionListener, PinEntryView.TextChangeListener, ViewCallbacks, ActivityCallback {

    public EditText pinEditText;
    public TextView welcomeText;
    public PinEntryView pinEntryView;
    public LoadingDialog progressDialog;

    // Presenters
    public PinPresenter presenter;
    public String title;

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public final int warningAttemptCount = 2;
    public final int maxAttemptCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_pin_verification);
        presenter = new PinLoginPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The title must be read before initViews, because setupToolbar uses it. A missing
            // extra leaves it null, and the toolbar then shows CHANGE_NUMBER.
            title = intent.getStringExtra("title");
        }
        initViews();
        startPinFlow();
    }

    /**
     * setup the tool bar
     */
    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        if (StringUtils.hasText(title)) {
            setToolbarTitle(title);
        } else {
            setToolbarTitle(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"));

        }
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // The built-in title is turned off because the custom toolbar_title TextView shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * set the tool bar title
     */
    public final void setToolbarTitle(String title) {
        // Null or empty titles are ignored, as is any call made before setupToolbar has found the
        // TextView.
        if (!StringUtils.isEmptyOrNull(title) && toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * click event for navigation icon
     */
    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    public final void initViews() {
        welcomeText = (TextView) findViewById(R.id.pin_welcome_txt);
        updateWelcomeText();
        pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_view);
        setupPinEntry();
        pinEditText = pinEntryView.getPinEditText();
        pinEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
        progressDialog = new LoadingDialog(this);
        // setupToolbar runs last in initViews, after title has been assigned in onCreate.
        setupToolbar();
    }

    public final void updateWelcomeText() {
        String userName = UserSession.name;
        if (!StringUtils.isEmptyOrNull(userName)) {
            userName = userName.trim();
        }
        StringBuilder stringBuilder = new StringBuilder();
        String mobileNo = UserSession.mobileNo;
        // A masked copy of the session mobile number is what gets inserted into the message.
        mobileNo = AppUtils2.maskCharactersInRange(this, mobileNo, 2, 3);
        String welcomeMsg = LocalizedStrings.getInstance().getString("CONFIRM_PIN_TO_PROCEED");
        // The localized string is a format pattern, and the masked number fills its placeholder.
        stringBuilder.append(String.format(welcomeMsg, mobileNo));
        welcomeText.setText(stringBuilder);

    }


    public final void setupPinEntry() {
        pinEntryView.setTextWatcher(this);
        pinEntryView.getPinEditText().setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        pinEntryView.getPinEditText().setOnEditorActionListener(this);
        // Clearing triggers afterTextChanged, which returns early on empty text, so no
        // verification starts here.
        pinEntryView.getPinEditText().setText("");
        pinEntryView.getPinEditText().requestFocus();
    }

    public final void startPinFlow() {
        if (presenter != null) {
            presenter.start(this);
        }
    }

    private void clearPinText() {
        pinEntryView.getPinEditText().setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCancel() {

    }

    public void showPinError() {
        postErrorState();
    }

    private void resetPinEntryView() {
        pinEntryView.showErrorState();
    }

    /**
     * Posting to the view's message queue defers the error state until the current input event has
     * been handled. Nothing is done before initViews has assigned pinEntryView.
     */
    public final void postErrorState() {
        if (pinEntryView != null) {
            pinEntryView.post(new Runnable() {
                @Override
                public void run() {
                    resetPinEntryView();
                }
            });
        }
    }

    @Override
    public void refocusPinInput() {
        if (pinEditText != null) {
            // Both pinEditText and pinEntryView are assigned in initViews, so these null checks
            // only skip calls that arrive before it has run.
            AppUtils2.refocusEditTextDelayed(pinEditText);
        }
    }

    /**
     * Clearing is posted for the same reason as postErrorState. The empty text does not trigger a
     * new verification.
     */
    @Override
    public void onRetry() {
        if (pinEntryView != null) {
            pinEntryView.post(new Runnable() {
                @Override
                public void run() {
                    clearPinText();
                }
            });
        }
    }

    /**
     * The keyboard is hidden before the dialog appears. This activity is passed as the dialog's
     * callback, so its positive button reaches onPositiveClick.
     */
    @Override
    public void onClose() {
        onDismiss();
        ConfirmDialog.show(this, this, 41, LocalizedStrings.getInstance().getString("FAILED_ATTEMPTS_PIN_LIMIT_REACHED"));
    }

    /**
     * Blank input is ignored. Otherwise the trimmed text is verified once it has four or more
     * characters: "12" does nothing, while "1234" calls verifyPin, and every later edit at that
     * length calls it again.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null || StringUtils.isEmptyOrNull(editable.toString().trim())) {
            return;
        }

        String pin = editable.toString().trim();
        if (pin.length() >= 4) {
            presenter.verifyPin(this, pin);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Verifies whatever has been typed, of any length and even empty. Returning false leaves the
     * action unconsumed, so the default handling for the action also runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        String pin = textView.getText().toString().trim();

        presenter.verifyPin(this, pin);
        return false;
    }

    @Override
    public void onError(String errorMessage) {
        AppUtils2.showShortToast(this, errorMessage);
    }

    /**
     * The same guards as onComplete prevent a second dialog and showing one while the activity is
     * finishing.
     */
    @Override
    public void onReset() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onComplete() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onPositiveClick() {
        if (presenter != null) {
            presenter.confirm(this);
        }
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onDismiss() {
        AppUtils2.hideKeyboard(this, pinEntryView.getPinEditText());
    }

    /**
     * An empty result intent with RESULT_OK tells the caller that the PIN was confirmed.
     */
    @Override
    public void onShare() {

        setResult(RESULT_OK, new Intent());
        finish();
    }


    /**
     * Builds an intent without a title extra, so the screen falls back to the CHANGE_NUMBER title.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProcessPinVerificationActivity.class);
    }
}
