/*
 * Screen where the user sets or removes a sharing passcode and switches the HealthPatri consent on
 * or off. onCreate injects dependencies, creates the presenter and the consent view model,
 * subscribes to it, binds views in init, and then fetches the current consent. Passcode changes go
 * through presenter.a and come back through onConsentSaved. Consent toggles go to
 * viewModel.saveConsent, and fetched consents return through the getConsentModel observer.
 * UserSession holds the saved passcode state and consent flag that the screen starts from, updates
 * and compares against on back.
 */
package com.hh.healthhub.outsideappsharing.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.ConsentModel;
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.ActivityModule3;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.ConsentRequest;
import unnamed.ConsentViewModel;
import unnamed.DownloadMessages;
import androidx.core.content.ContextCompat;
import unnamed.HealthHubAnalytics;
import unnamed.InjectorBuilder;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.MessageChannel;
import unnamed.PasscodePresenter;
import unnamed.PasscodePresenterImpl;
import unnamed.PasscodeView;
import unnamed.ProgressView;
import unnamed.RecordKind;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ConsultViewModelFactory;

public class HealthDataSharingActivity extends NewAbstractBaseActivity implements PasscodeView, ActivityCallback, ProgressView {

    /**
     * Assigned by initPresenter, which onCreate calls both before and after init, so the second
     * instance is the one used afterwards.
     */
    public PasscodePresenter presenter;

    public EditText passcodeEditText;

    /**
     * Filled by injectDependencies, which must run before initViewModel reads it.
     */
    @Inject
    public ConsultViewModelFactory viewModelFactory;
    public ConsentViewModel viewModel;

    public CheckBox showPasswordCheckBox;
    public RelativeLayout showPasswordLayout;
    public TextView showPasswordTextView;
    public SwitchCompat passcodeSwitch, healthPatriSwitch;
    public LinearLayout nextButtonLayout;

    /**
     * Must run after init has assigned showPasswordTextView, which init ensures by calling this
     * only after that assignment.
     */
    public final void setupShowPassword() {
        showPasswordLayout = findViewById(R.id.showPasswordCheckboxLayout);
        showPasswordCheckBox = findViewById(R.id.showPasswordCheckbox);
        showPasswordLayout.setOnClickListener(createShowPasswordClickListener());
        showPasswordCheckBox.setOnCheckedChangeListener(createShowPasswordCheckedListener());
        showPasswordTextView.setOnClickListener(createShowPasswordClickListener());
    }

    /**
     * Flipping the checkbox fires the checked listener, which unmasks or masks the text through
     * setPasswordVisible.
     */
    private void onShowPasswordClick(final View view) {
        showPasswordCheckBox.setChecked(!showPasswordCheckBox.isChecked());
    }

    private void onNavigationClick(final View view) {
        onBackPressed();
    }

    // Leaves directly only when the passcode state is unchanged; otherwise asks for confirmation.
    @Override
    public void onBackPressed() {
        AppUtils2.hideKeyboard(this, passcodeEditText);
        // Example: stored status on with a decrypted stored "1234", switch on and text "1234"
        // finishes; text "12" opens the dialog. With the stored status and the switch both off,
        // the screen finishes whatever the text is.
        if (passcodeSwitch.isChecked() == UserSession.passcodeStatus && (!passcodeSwitch.isChecked() || passcodeEditText.getText().toString().equals(StringUtils.decrypt(UserSession.sharingPasscode)))) {
            finish();
        } else {
            // The dialog's answers come back through onPositiveClick and onNegativeClick below.
            ConfirmDialog.show(this, this, 10);
        }
    }

    private void onShowPasswordChecked(final CompoundButton button, final boolean checked) {
        setPasswordVisible(checked);
    }

    public final CompoundButton.OnCheckedChangeListener createShowPasswordCheckedListener() {
        return (button, isChecked) -> onShowPasswordChecked(button, isChecked);
    }

    public final View.OnClickListener createShowPasswordClickListener() {
        return view -> onShowPasswordClick(view);
    }

    public LoadingDialog progressDialog;
    public TextView nextButton;

    @Override
    public void onSaveStarted() {

    }

    /**
     * Turning the passcode off clears the field as well as showing the removal message.
     */
    private void onPasscodeSaved() {
        if (!passcodeSwitch.isChecked()) {
            passcodeEditText.setText("");
            Toast.makeText(this, LocalizedStrings.d().e("PASSCODE_REMOVED"), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, LocalizedStrings.d().e("SUCCESS_PASSCODE_SAVED"), Toast.LENGTH_LONG).show();
        }
        dismissProgressDialog();
    }

    private void showToast(final String message) {
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public void validateAndSavePasscode() {
        // Only the lower bound of 4 characters is checked, and only while the switch is on; with
        // the switch off the save goes through even with an empty field.
        if (passcodeSwitch.isChecked() && passcodeEditText.getText().toString().length() < 4) {
            AppUtils2.showShortToast(this, LocalizedStrings.d().e("ENTER_FOUR_DIGIT_PASSCODE"));
        } else {
            savePasscode();
        }
    }

    @Override
    public void onConsentSaved(final JSONObject responseObject) {
        try {
            // If the response cannot be parsed, the JSONException is only logged: no toast is
            // shown and the screen stays open.
            ConsentRequest.a(this, responseObject);
            // The Thread is used only as a Runnable and is never started; its body runs on the UI
            // thread.
            runOnUiThread(new Thread(() -> onPasscodeSaved()));
            finish();
        } catch (JSONException e) {
            Logger3.b(e);
        }
    }

    public final void initPresenter() {
        presenter = new PasscodePresenterImpl(this);
    }

    @Override
    public void showProgressDialog() {
        // Showing is skipped when the dialog is already up or the activity is finishing, so it
        // never opens over a closing window.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(final String errorMessage) {
        // The toast is posted to the UI thread, so this works from whichever thread the presenter
        // reports on.
        runOnUiThread(new Thread(() -> showToast(errorMessage)));
    }

    /**
     * Left empty: choosing to stay in the dialog simply leaves the screen as it is.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void onFinish() {
        finish();
    }

    // Answers of the leave-without-saving dialog: leaving finishes, staying retries.
    @Override
    public void onPositiveClick() {
        onFinish();
    }

    @Override
    public void onNegativeClick() {
        onRetry();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_sharing);
        initPresenter();
        // Injection must come before initViewModel because the factory it supplies is needed
        // there.
        injectDependencies();
        initViewModel();
        // Observers are attached before resetViewModel fetches, so the first result is not missed.
        observeViewModel();
        setupToolbar();
        // init binds healthPatriSwitch and the other views that the fetched consent and the error
        // callbacks touch, so it runs before the fetch.
        init();
        initPresenter();
        resetViewModel();
        Analytics2.trackEvent(DownloadMessages.healthDataSharingOpened, null, 0L);
    }

    public final void observeViewModel() {
        // Both observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.getErrorMessage().observe(this, message -> showMessage(message));
        viewModel.getConsentModel().observe(this, message -> updateHealthPatriConsent(message));
    }

    private void showMessage(final String message) {
        dismissProgressDialog();
        // Blank messages only close the progress dialog, with no toast.
        if (StringUtils.hasText(message)) {
            AppUtils2.showShortToast(this, message);
        }
    }


    public final void resetViewModel() {
        if (viewModel != null) {
            // The result arrives later through the getConsentModel observer and
            // updateHealthPatriConsent.
            viewModel.fetchConsent();
        }
    }


    public final void init() {
        ((TextView) findViewById(R.id.show_when_locked)).setText(LocalizedStrings.d().e("PASSCODE"));
        ((TextView) findViewById(R.id.tvShareViaLinkOption)).setText(LocalizedStrings.d().e("MESSAGE_PASSCODE_SHARING_REPORTS"));
        showPasswordTextView = findViewById(R.id.showPasswordTextView);
        showPasswordTextView.setText(LocalizedStrings.d().e("SHOW_PASSCODE"));
        passcodeEditText = findViewById(R.id.etEnterPassCode);
        passcodeEditText.setHint(LocalizedStrings.d().e("SET_PASSCODE"));
        ((TextView) findViewById(R.id.tvHealthPatri)).setText(LocalizedStrings.d().e("HEALTH_PATRI"));
        ((TextView) findViewById(R.id.tvHealthPatriConsent)).setText(LocalizedStrings.d().e("HEALTHPATRI_DESCRIPTION"));
        // The field starts disabled and is enabled again further down only if the stored passcode
        // status is on.
        disablePasscodeEditText();
        passcodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rules kept on every edit: an empty field disables the show-passcode row; 1 to 3
                // characters disable Next; 4 or more show and enable it.
                if (passcodeEditText.getText().toString().isEmpty()) {
                    showPasswordLayout.setEnabled(false);
                } else {
                    showPasswordLayout.setEnabled(true);
                    if (passcodeEditText.getText().length() < 4) {
                        setNextButtonEnabled(false);
                    } else {
                        // nextButtonLayout is assigned later in init, but the first text change
                        // this watcher sees comes from the stored-passcode setText after that
                        // assignment.
                        nextButtonLayout.setVisibility(View.VISIBLE);
                        setNextButtonEnabled(true);
                    }
                    // Moving the caret does not change the text, so this does not trigger the
                    // watcher again.
                    passcodeEditText.setSelection(passcodeEditText.getText().length());
                }
            }
        });
        passcodeEditText.setOnEditorActionListener((view, actionId, event) -> onPasscodeEditorAction(view, actionId, event));
        nextButtonLayout = findViewById(R.id.llNextBtnSharedViaPasscode);
        nextButton = findViewById(R.id.tvNext);
        nextButton.setText(LocalizedStrings.d().e("SET_PASSCODE"));
        nextButton.setOnClickListener(new NextClickListener());
        progressDialog = new LoadingDialog(this);
        setupShowPassword();
        passcodeSwitch = findViewById(R.id.switch_passcode);
        healthPatriSwitch = findViewById(R.id.swicth_health_patri);
        // The consent switch gets its initial value before its listener is attached, so restoring
        // the saved flag sends no consent request.
        healthPatriSwitch.setChecked(UserSession.healthPatriConsent);
        healthPatriSwitch.setOnCheckedChangeListener(healthPatriCheckedListener);
        // A stored passcode is decrypted into the field; when there is none, the show-passcode
        // controls are disabled and their listeners removed.
        if (!StringUtils.isEmptyOrNull(UserSession.sharingPasscode)) {
            passcodeEditText.setText(StringUtils.decrypt(UserSession.sharingPasscode));
            passcodeEditText.setSelection(passcodeEditText.getText().length());
        } else {
            disableShowPassword();
        }
        // The switch is set before its listener is attached, so restoring the saved state logs no
        // toggle events; the field is enabled by hand instead.
        passcodeSwitch.setChecked(UserSession.passcodeStatus);
        if (UserSession.passcodeStatus) {
            enablePasscodeEditText();
        }
        passcodeSwitch.setOnCheckedChangeListener(passcodeCheckedListener);
    }

    /**
     * Undone by passcodeCheckedListener when the switch is turned on, which reattaches the same
     * listeners.
     */
    public final void disableShowPassword() {
        showPasswordLayout.setEnabled(false);
        showPasswordLayout.setOnClickListener(null);
        showPasswordCheckBox.setEnabled(false);
        showPasswordCheckBox.setOnCheckedChangeListener(null);
        showPasswordTextView.setOnClickListener(null);
        showPasswordTextView.setTextColor(getResources().getColor(R.color.text_color_gray_light));
    }

    /**
     * Offline, only an error toast is shown. Otherwise the field text is sent with the switch on,
     * an empty string with it off, and the switch state; the reply arrives in onConsentSaved.
     */
    public final void savePasscode() {
        if (!AppUtils2.isNetworkConnected(this)) {
            showError(LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        HealthHubAnalytics.getInstance().recordNamedEvent("Health Data Sharing Passcode Updated");
        presenter.a(this, passcodeSwitch.isChecked() ? passcodeEditText.getText().toString() : "", passcodeSwitch.isChecked());
    }

    private boolean onPasscodeEditorAction(final TextView textView, final int actionCode, final KeyEvent keyEvent) {
        // Saves only on the keyboard's Done action with exactly 4 characters; any other length or
        // action returns false and leaves the default handling in place.
        if (passcodeEditText.getText().toString().length() == 4) {
            if (actionCode == EditorInfo.IME_ACTION_DONE) {
                savePasscode();
                return true;
            }
        }
        return false;
    }

    /**
     * Toggling only changes the controls; nothing is saved until Next or Done. Turning it off
     * keeps the typed text, which back then compares against the saved state.
     */
    public final CompoundButton.OnCheckedChangeListener passcodeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                HealthHubAnalytics.getInstance().recordNamedEvent("Health Data Sharing Passcode Toggled On");
                showPasswordLayout.setOnClickListener(createShowPasswordClickListener());
                showPasswordLayout.setEnabled(true);
                showPasswordCheckBox.setOnCheckedChangeListener(createShowPasswordCheckedListener());
                showPasswordCheckBox.setEnabled(true);
                // While the checkbox stays checked, the text keeps its unmasked state.
                if (!showPasswordCheckBox.isChecked()) {
                    setPasswordVisible(false);
                }
                showPasswordTextView.setOnClickListener(createShowPasswordClickListener());
                showPasswordTextView.setTextColor(getResources().getColor(R.color.gray_dark2));
                setNextButtonVisible(true);
                // Next is shown at once but enabled only with at least 4 characters, following the
                // watcher's rule.
                setNextButtonEnabled(passcodeEditText.getText().length() >= 4);
                enablePasscodeEditText();
                Analytics2.trackEvent(DownloadMessages.passcodeToggledOn, null, 0L);
            } else {
                HealthHubAnalytics.getInstance().recordNamedEvent("Health Data Sharing Passcode Toggled Off");
                showPasswordLayout.setOnClickListener(null);
                showPasswordLayout.setEnabled(false);
                showPasswordCheckBox.setOnCheckedChangeListener(null);
                showPasswordCheckBox.setEnabled(false);
                // The checkbox listener was just removed, so unchecking here does not re-mask the
                // text.
                if (StringUtils.isEmptyOrNull(passcodeEditText.getText().toString())) {
                    showPasswordCheckBox.setChecked(false);
                }
                showPasswordTextView.setOnClickListener(null);
                showPasswordTextView.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                setNextButtonVisible(false);
                disablePasscodeEditText();

                Analytics2.trackEvent(DownloadMessages.passcodeToggledOff, null, 0L);
            }
        }
    };

    /**
     * Each user toggle sends a consent update.
     */
    public final CompoundButton.OnCheckedChangeListener healthPatriCheckedListener = (buttonView, isChecked) -> saveHealthPatriConsent(buttonView, isChecked);

    public final void enablePasscodeEditText() {
        passcodeEditText.setEnabled(true);
        passcodeEditText.setHintTextColor(getResources().getColor(R.color.action_bar_color));
        passcodeEditText.setTextColor(getResources().getColor(R.color.action_bar_color));
        passcodeEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.cyan_light_border_shape));
        // Padding is applied after setBackground, which can replace it with the drawable's own
        // padding; the 20 values are raw pixels.
        passcodeEditText.setPadding(20, 20, 20, 20);
    }

    public final void disablePasscodeEditText() {
        passcodeEditText.setHintTextColor(getResources().getColor(R.color.text_color_gray_light));
        passcodeEditText.setTextColor(getResources().getColor(R.color.text_color_gray_light));
        passcodeEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_border_shape));
        passcodeEditText.setPadding(20, 20, 20, 20);
        passcodeEditText.setEnabled(false);
    }

    public final void setPasswordVisible(boolean isVisible) {
        if (isVisible) {
            // A null transformation shows the digits; the caret is then kept at the end of the
            // text.
            passcodeEditText.setTransformationMethod(null);
        } else {
            passcodeEditText.setTransformationMethod(new PasswordTransformationMethod());
        }
        passcodeEditText.setSelection(passcodeEditText.getText().length());
    }

    public final void setNextButtonVisible(boolean isVisible) {
        if (isVisible) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling also removes the click listener, and enabling attaches a fresh NextClickListener.
     */
    public final void setNextButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
            nextButton.setOnClickListener(new NextClickListener());
            nextButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
            nextButton.setOnClickListener(null);
            nextButton.setTextColor(getResources().getColor(R.color.text_color_gray_dark));
        }
    }

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            validateAndSavePasscode();
        }
    }

    /**
     * Only the first consent whose id is HealthPatri and whose type is Content updates the switch.
     * No match leaves it unchanged, an empty list turns it off, and a null model or list changes
     * nothing. The progress dialog is closed in every case.
     */
    private void updateHealthPatriConsent(WhatsUpConsentModel consent) {
        dismissProgressDialog();
        if (consent != null) {
            ArrayList<ConsentModel> consents = consent.getConsents();
            if (consents != null) {
                if (!consents.isEmpty()) {
                    for (int index = 0; index < consents.size(); index++) {
                        if (consents.get(index).getConsentId() == MessageChannel.HealthPatri.getValue() && consents.get(index).getConsentType() == RecordKind.Content.getCode()) {
                            // Update the switch without triggering a new consent request.
                            healthPatriSwitch.setOnCheckedChangeListener(null);
                            if (consents.get(index).isConsented()) {
                                healthPatriSwitch.setChecked(true);
                                UserSession.healthPatriConsent = true;
                            } else {
                                healthPatriSwitch.setChecked(false);
                                UserSession.healthPatriConsent = false;
                            }
                            healthPatriSwitch.setOnCheckedChangeListener(healthPatriCheckedListener);
                            break;
                        }
                    }
                } else {
                    // As above, the listener is detached so setting the switch does not send a new
                    // request.
                    healthPatriSwitch.setOnCheckedChangeListener(null);
                    healthPatriSwitch.setChecked(false);
                    UserSession.healthPatriConsent = false;
                    healthPatriSwitch.setOnCheckedChangeListener(healthPatriCheckedListener);
                }
            }
        }
    }

    private void saveHealthPatriConsent(final CompoundButton buttonView, final boolean isChecked) {
        // Each array holds one entry per consent, so this sends a single update for HealthPatri
        // only.
        Integer[] consents = {MessageChannel.HealthPatri.getValue()};
        Integer[] status = {2};
        if (isChecked) {
            Boolean[] choice = {true};
            updateConsent(consents, status, choice, "");
            // UserSession is updated at once, before the server answers; an error arrives only as
            // a toast through the error observer.
            UserSession.healthPatriConsent = true;
        } else {
            Boolean[] choice = {false};
            updateConsent(consents, status, choice, "");
            UserSession.healthPatriConsent = false;
        }
    }

    public final void updateConsent(Integer[] consents, Integer[] status, Boolean[] choice, String expiry) {
        // With no view model nothing is sent, though the caller has still updated UserSession.
        if(viewModel != null) {
            viewModel.saveConsent(consents, status, choice, expiry);
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(LocalizedStrings.d().e("HEALTH_DATA_SHARE"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The back arrow goes through onBackPressed, so it gets the same unsaved-changes check.
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    public final void initViewModel() {
        // The provider keys the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ConsentViewModel.class);
    }

    public final void injectDependencies() {
        // Fills the @Inject fields of this activity from the application's component, so the
        // context must be HealthHubApplication.
        InjectorBuilder.builder()
                .activityModule(new ActivityModule3(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

}
