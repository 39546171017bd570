/*
 * Shows the PIN settings: change PIN, the recovery mobile number and email, the ask-PIN interval
 * and a touch/face ID switch. The fragment reads a PinSettingViewModel scoped to the host activity
 * and observes its mobile number, email and ask-PIN LiveData, redrawing rows as values arrive. A
 * DevicePresenter is configured with that view model and supplies the interval items for the
 * bottom sheet. The interval the user picks comes back through showSelection and is written to the
 * view model, which the ask-PIN observer then shows. The biometricEnabled flag separates
 * code-driven switch changes from user taps, so only user taps open the biometric prompt.
 */
package com.hh.healthhub.settings.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.ChangePINActivity;
import com.hh.healthhub.new_activity.activities.EditProfileActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.BiometricCallback;
import unnamed.BiometricHelper;
import unnamed.DevicePresenter;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PinSettingViewModel;
import unnamed.PinTimerItem;
import unnamed.SelectionPresenter;
import unnamed.SelectionView;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StringUtils;
import androidx.activity.result.contract.ActivityResultContracts;

public class MpinSettingFragment extends Fragment implements MpinTimerBottomSheetDialogFragment.Listener, SelectionView, BiometricCallback {


    @BindView(R.id.mpin_label)
    public TextView mMpinLabel;
    @BindView(R.id.ask_pin_title)
    public TextView mAskPinTitle;
    @BindView(R.id.recovery_details_title)
    public TextView mRecoveryTitle;
    @BindView(R.id.recovery_details_desc)
    public TextView mRecoveryDesc;
    @BindView(R.id.mobile_title)
    public TextView mMobileTitle;
    @BindView(R.id.email_title)
    public TextView emailTitle;
    @BindView(R.id.email_hint)
    public TextView emailHint;
    @BindView(R.id.touchFaceIdTV)
    public TextView touchFaceIdTV;
    @BindView(R.id.switchTouchFaceIdSettings)
    public SwitchCompat switchTouchFaceIdSettings;

    /**
     * These views are looked up by hand in onCreateView and stay null until it has run.
     */
    public TextView emergencyMobileNo;
    public TextView onlyOnLoginTitle;
    public TextView emergencyNoChangeButton;
    public ConstraintLayout emergencyNoView;
    public ConstraintLayout emergencyEmailView;
    public ConstraintLayout askPinView;
    /**
     * A new sheet is created on each showTimerSheet call, so this field only holds the most recent
     * one.
     */
    public MpinTimerBottomSheetDialogFragment timerSheet;
    /**
     * Created in onCreateView, so showLoading and hideLoading do nothing before then.
     */
    public LoadingDialog progressDialog;
    public SelectionPresenter presenter;
    /**
     * When true, the next switch change is treated as coming from code and only resets the flag.
     * When false, a change is treated as a user tap and opens the biometric prompt.
     */
    public boolean biometricEnabled = true;

    /**
     * The registration is made in a field initializer so that it happens during construction,
     * which the Activity Result API requires before the fragment starts.
     */
    public final ActivityResultLauncher<Intent> editProfileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditProfileResult);
    public PinSettingViewModel viewModel;
    public TextView changeTextView;

    /**
     * Only RESULT_OK refreshes: the presenter re-runs its helper and is configured again with the
     * view model. Cancelled results change nothing.
     */
    private void onEditProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.initHelper();
            initPresenter();
        }
    }

    /**
     * A non-empty number is shown in black with a CHANGE label. On null or empty, the text itself
     * is not touched: it is only greyed, and the button reads ADD.
     */
    private void updateMobileText(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            emergencyMobileNo.setTextColor(getActivity().getResources().getColor(R.color.black));
            emergencyMobileNo.setText(mobileNumber);
            emergencyNoChangeButton.setText(LocalizedStrings.getInstance().getString("CHANGE"));
        } else {
            emergencyMobileNo.setTextColor(getActivity().getResources().getColor(R.color.black_transparent2));
            emergencyNoChangeButton.setText(LocalizedStrings.getInstance().getString("ADD"));
        }
    }

    /**
     * The profile parameter carries the email. When it is empty, the title and value are hidden
     * and the hint is shown in their place, so exactly one of the two is visible.
     */
    private void updateEmailText(TextView emergencyEmailTw, TextView emailChangeButton, String profile) {
        if (!TextUtils.isEmpty(profile)) {
            emergencyEmailTw.setTextColor(getActivity().getResources().getColor(R.color.black));
            emergencyEmailTw.setText(profile);
            emailTitle.setVisibility(View.VISIBLE);
            emergencyEmailTw.setVisibility(View.VISIBLE);
            emailHint.setVisibility(View.GONE);
            emailChangeButton.setText(LocalizedStrings.getInstance().getString("CHANGE"));
        } else {
            emailTitle.setVisibility(View.GONE);
            emergencyEmailTw.setVisibility(View.GONE);
            emailHint.setVisibility(View.VISIBLE);
            emailChangeButton.setText(LocalizedStrings.getInstance().getString("ADD"));

        }
    }

    /**
     * Android needs a public no-argument constructor to re-create the fragment after process death
     * or a configuration change.
     */
    public MpinSettingFragment() {

    }

    @Override
    public android.content.Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showMessage(String errorMessage) {
        AppUtils2.showShortToast(getContext(), errorMessage);
    }

    @Override
    public void showError() {
        showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Flips the stored preference. In the usual flow the user has already flipped the switch, so
     * setChecked sets the state it already has and fires no change event; the flag is then cleared
     * by hand.
     */
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        boolean isTouchFaceSettingsON = AppPrefs.getBooleanFromPrefs("touch_face_id_settings", false);
        AppPrefs.putBooleanInPrefs("touch_face_id_settings", !isTouchFaceSettingsON);
        switchTouchFaceIdSettings.setChecked(!isTouchFaceSettingsON);
        biometricEnabled = false;
    }

    @Override
    public void onDismissed() {

    }

    /**
     * The sheet is dismissed before the chosen item is handed to the presenter.
     */
    @Override
    public void onAppChosen(PinTimerItem appDetails) {
        dismissTimerSheet();
        presenter.bindItem(getContext(), appDetails);
    }

    /**
     * Called from onCreate and again after a successful profile edit. It needs both presenter and
     * viewModel to be assigned first.
     */
    public final void initPresenter() {
        presenter.configure(viewModel);
    }

    /**
     * presenter.load is skipped when onCreate has not yet created the presenter.
     */
    public final void checkBiometricAvailability() {
        if (presenter != null)
            presenter.load(getContext());
    }

    /**
     * Moves the switch back to the stored value. Because showBiometricPrompt set the flag to true,
     * this code-driven change only clears the flag in the listener and does not prompt again.
     */
    @Override
    public void onAuthenticationError(int errorCode, @NotNull String errString) {
        boolean isTouchFaceSettingsON = AppPrefs.getBooleanFromPrefs("touch_face_id_settings", false);
        switchTouchFaceIdSettings.setChecked(isTouchFaceSettingsON);
        biometricEnabled = false;

    }

    @Override
    public void showLoading() {
        // Skipped before onCreateView has created the dialog, when it is already showing, or when
        // getActivity() is null or finishing.
        if (progressDialog != null && !progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Uses the same guards as showLoading, so a dismiss is skipped while the activity is
        // finishing.
        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and view model are created here, before onCreateView, because the
        // observers and initPresenter need both.
        presenter = new DevicePresenter(this);
        // The view model is scoped to the host activity, so it is shared with the activity and
        // survives configuration changes.
        viewModel = new ViewModelProvider(getActivity()).get(PinSettingViewModel.class);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View screenView = getActivity().getLayoutInflater().inflate(R.layout.pin_setting_fragment, null);

        // The binding must run before the @BindView fields are used on the following lines.
        ButterKnife.bind(this, screenView);

        mMpinLabel.setText(LocalizedStrings.getInstance().getString("CHANGE_PIN"));

        screenView.findViewById(R.id.change_pin_view).setOnClickListener(this::onChangePinClicked);

        emergencyMobileNo = (TextView) screenView.findViewById(R.id.emergency_mob_no);
        onlyOnLoginTitle = (TextView) screenView.findViewById(R.id.only_on_login_title);
        emergencyNoChangeButton = (TextView) screenView.findViewById(R.id.emergency_no_change_button);

        emergencyNoView = (ConstraintLayout) screenView.findViewById(R.id.emergency_no_view);
        emergencyNoView.setOnClickListener(this::onEmergencyNoClicked);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // It also delivers the current value as soon as the view is active.
        viewModel.getMobileNumber().observe(getViewLifecycleOwner(), this::updateMobileText);

        TextView emergencyTw = (TextView) screenView.findViewById(R.id.email_val);
        TextView emailChangeButton = (TextView) screenView.findViewById(R.id.emailChangeButton);
        emergencyEmailView = (ConstraintLayout) screenView.findViewById(R.id.emergency_email_view);
        emergencyEmailView.setOnClickListener(this::onEmergencyEmailClicked);
        // The email views are captured by the lambda instead of being stored in fields.
        viewModel.getEmail().observe(getViewLifecycleOwner(), email -> updateEmailText(emergencyTw, emailChangeButton, email));

        changeTextView = (TextView) screenView.findViewById(R.id.changeTv);
        changeTextView.setText(LocalizedStrings.getInstance().getString("CHANGE"));
        askPinView = (ConstraintLayout) screenView.findViewById(R.id.ask_pin_view);
        askPinView.setOnClickListener(this::onAskPinClicked);
        viewModel.getAskPinTime().observe(getViewLifecycleOwner(), this::setOnlyOnLoginText);
        progressDialog = new LoadingDialog(getContext());
        emailHint.setText(LocalizedStrings.getInstance().getString("EMAIL"));
        emailTitle.setText(LocalizedStrings.getInstance().getString("EMAIL"));
        mMobileTitle.setText(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));
        mRecoveryDesc.setText(LocalizedStrings.getInstance().getString("MESSAGE_RECOVERY_ACCOUNT_DETAILS"));
        mRecoveryTitle.setText(LocalizedStrings.getInstance().getString("RECOVERY_DETAILS"));
        onlyOnLoginTitle.setText(LocalizedStrings.getInstance().getString("ONLY_ON_LOGIN"));
        mAskPinTitle.setText(LocalizedStrings.getInstance().getString("ASK_PIN"));
        // Runs after the views exist and the presenter was created in onCreate.
        checkBiometricAvailability();

        touchFaceIdTV.setText(LocalizedStrings.getInstance().getString("TOUCH_OR_FACE_ID"));
        switchTouchFaceIdSettings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // a change made by the user asks for biometric confirmation, a change made in code only clears the flag
                if (!biometricEnabled) {
                    showBiometricPrompt();
                } else {
                    biometricEnabled = false;
                }
            }
        });

        // The flag is set before setChecked. If the stored value differs from the switch's current
        // state, the listener fires and only clears the flag. If it matches, no event fires, so
        // the check below clears the flag by hand. Either way the flag ends up false, so the
        // user's next tap prompts.
        boolean isTouchFaceSettingsON = readBooleanPref("touch_face_id_settings");
        biometricEnabled = true;
        switchTouchFaceIdSettings.setChecked(isTouchFaceSettingsON);
        if (!isTouchFaceSettingsON) {
            biometricEnabled = false;
        }

        return screenView;
    }

    public boolean readBooleanPref(String key) {
        return AppPrefs.getBooleanFromPrefs(key, false);
    }

    /**
     * The flag is set before the prompt so that the switch reset in onAuthenticationError is
     * treated as a code change. When biometrics are unavailable no prompt appears and the switch
     * keeps the position the user gave it.
     */
    public final void showBiometricPrompt() {
        biometricEnabled = true;
        if (BiometricHelper.INSTANCE.isAvailable(requireActivity())) {
            BiometricHelper.INSTANCE.authenticate(LocalizedStrings.getInstance().getString("LOGIN_TO_JIOHEALTHHUB"),
                    LocalizedStrings.getInstance().getString("VERIFY_IDENTITY"),
                    LocalizedStrings.getInstance().getString("TOUCH_FINGER_SENSOR_TO_LOGIN"), requireActivity(), this, null, true);
        }
    }

    private void onChangePinClicked(View view) {
        openChangePin();
    }

    private void onEmergencyNoClicked(View view) {
        editMobile();
    }

    private void onEmergencyEmailClicked(View view) {
        editEmail();
    }

    private void onAskPinClicked(View view) {
        showTimerSheet();
    }

    /**
     * Called by the ask-PIN observer with each new value from the view model.
     */
    private void setOnlyOnLoginText(String text) {
        onlyOnLoginTitle.setText(text);
    }

    public final void editEmail() {
        launchEditProfile(1);
    }

    public final void editMobile() {
        launchEditProfile(0);
    }

    /**
     * focusField is 1 when called from editEmail and 0 when called from editMobile. The result
     * comes back through editProfileLauncher to onEditProfileResult.
     */
    public final void launchEditProfile(int focusField) {
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        intent.putExtra("finish_on_back_press", true);
        intent.putExtra("focus_field", focusField);
        editProfileLauncher.launch(intent);
    }

    public final void openChangePin() {
        // Started without a result callback, so nothing on this screen refreshes when
        // ChangePINActivity returns.
        getActivity().startActivity(new Intent(getContext(), ChangePINActivity.class));
    }

    /**
     * The items are fetched from the presenter each time the sheet opens. If there is no activity,
     * the sheet is created but not shown.
     */
    public void showTimerSheet() {
        timerSheet = new MpinTimerBottomSheetDialogFragment();
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            List<PinTimerItem> appList = presenter.getItems();
            timerSheet.setAppList(appList);
            timerSheet.setListener(this);
            timerSheet.show(getActivity().getSupportFragmentManager(), "AppChooserDialog");
        }
    }

    /**
     * The visibility check avoids dismissing a sheet that was never shown or is already gone.
     */
    public void dismissTimerSheet() {

        if (timerSheet != null && timerSheet.isVisible()) {
            timerSheet.dismiss();
        }
    }


    /**
     * Pins without text are ignored. Otherwise the value is stored in the view model, and the
     * ask-PIN observer then updates the only-on-login text.
     */
    @Override
    public void showSelection(String pin) {
        if (!StringUtils.hasText(pin)) {
            return;
        }
        viewModel.setAskPinTime(pin);
    }


}
