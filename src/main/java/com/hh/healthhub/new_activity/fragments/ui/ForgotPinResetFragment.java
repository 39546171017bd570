/*
 * Handles the last forgot-PIN step: onCreateView takes the host as PinResetCallback, reads otp and
 * otpId from the arguments, finds the two PIN views and wires the save button. Save first
 * validates both PINs and then sends the OTP, its id and the new PIN through
 * MpinApi.verifyMpinOtp. On success it shows a toast and passes the JSON response to the host;
 * server errors are shown in errorText.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.PinEntryView;

import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MpinApi;
import unnamed.StringUtils;
import unnamed.Consent;

/**
 * Final forgot-PIN step. It takes otp and otpId from the arguments, checks the new and confirm
 * PINs, and sends the reset. The object returned by getActivity() must implement PinResetCallback.
 */
public class ForgotPinResetFragment extends Fragment {

    /**
     * This is the only ButterKnife-bound field; the other views are found by hand in setupViews.
     */
    @BindView(R.id.set_new_pin)
    public TextView mSetNewPin;
    public ScrollView scrollView;

    public PinEntryView newPinView;
    public PinEntryView confirmPinView;
    public TextView saveButton;
    public TextView errorText;

    public ForgotPinResetFragment.PinResetCallback callback;
    public LoadingDialog progressDialog;

    /**
     * Both defaults are overwritten by readArguments; a missing "otpId" key gives 0.
     */
    public int otpId = -1;
    public String otp = "";

    public interface PinResetCallback {
        void onPinReset(JSONObject response);
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Any non-empty message records the mismatch event, including length and server errors; an
     * empty string only clears the text.
     */
    public final void showError(String error) {
        errorText.setText(error);

        if (StringUtils.isNotEmpty(error)) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Reset PIN Mismatch Occurred");
        }
    }

    public final void notifyResetSuccess(JSONObject response) {
        callback.onPinReset(response);
    }

    public final void setTexts() {
        mSetNewPin.setText(LocalizedStrings.getInstance().getString("SET_NEW_PIN"));
        newPinView.setHintText(LocalizedStrings.getInstance().getString("SET_FOUR_DIGIT_NEW_SECURITY_PIN"));
        confirmPinView.setHintText(LocalizedStrings.getInstance().getString("CONFIRM_PIN"));
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
    }

    /**
     * The new-PIN field shows Next and the confirm field shows Done, both labelled with the
     * localized NEXT text; focus starts on the new PIN.
     */
    public final void setupViews(View root) {

        scrollView = root.findViewById(R.id.set_new_pin_scroll);
        newPinView = root.findViewById(R.id.pin_digit_txt);
        confirmPinView = root.findViewById(R.id.pin_confirm_txt);
        saveButton = root.findViewById(R.id.save_pin);
        errorText = root.findViewById(R.id.error_txt);

        AppUtils2.disableTextSelectionMenu(newPinView.getPinEditText());
        AppUtils2.disableTextSelectionMenu(confirmPinView.getPinEditText());

        newPinView.addDefaultWatcher();
        confirmPinView.addDefaultWatcher();

        String nextText = LocalizedStrings.getInstance().getString("NEXT");

        newPinView.getPinEditText().setImeActionLabel(nextText, EditorInfo.IME_ACTION_NEXT);
        newPinView.getPinEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        confirmPinView.getPinEditText().setImeActionLabel(nextText, EditorInfo.IME_ACTION_DONE);
        confirmPinView.getPinEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);


        newPinView.getPinEditText().requestFocus();
        AppUtils2.refocusEditTextDelayed(newPinView.getPinEditText());

        saveButton.setOnClickListener(this::onSaveClick);

        setTexts();
    }

    private void onSaveClick(View v) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Reset PIN Save Clicked");
        validatePins();
    }

    public final void readArguments() {
        Bundle args = getArguments();
        otpId = args.getInt("otpId");
        otp = args.getString("otp");
    }

    /**
     * Progress opens and the old error is cleared before the request; by this point validatePins
     * has ensured both PINs match, so only the new PIN is sent.
     */
    public final void submitReset() {
        if (!AppUtils2.isNetworkAvailable(getActivity())) {
            AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        showProgress();
        showError("");

        MpinApi.verifyMpinOtp(otp, otpId, newPinView.getPinText(),
                new Consent() {
                    private void handleResetError(String errorMsg) {
                        showError(errorMsg);
                    }

                    private void handleResetSuccess(Object result) {
                        AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                        notifyResetSuccess((JSONObject) result);
                    }

                    @Override
                    public void onSuccess(final Object result) {
                        dismissProgressOf(ForgotPinResetFragment.this);
                        AppUtils2.runOnUiThread(ForgotPinResetFragment.this, () -> handleResetSuccess(result));
                    }

                    @Override
                    public void onStatus(final String errorMsg, Object errorResult) {
                        dismissProgressOf(ForgotPinResetFragment.this);
                        AppUtils2.runOnUiThread(ForgotPinResetFragment.this, () -> handleResetError(errorMsg));
                    }

                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        dismissProgressOf(ForgotPinResetFragment.this);
                        AppUtils2.runOnUiThread(ForgotPinResetFragment.this, () -> handleResetError(errorMsg));
                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, new "12" gives
     * VALIDATION_PIN_DIGITS before the confirm PIN is looked at, while "1234" with "1243" clears
     * the confirm field and shows the mismatch message.
     */
    public final void validatePins() {

        if (newPinView.isPinEmpty()) {
            showError(LocalizedStrings.getInstance().getString("ENTER_NEW_PIN"));
            return;
        }

        if (!newPinView.hasLength(4)) {
            showError(LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            return;
        }

        if (confirmPinView.isPinEmpty()) {
            showError(LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));
            return;
        }

        if (!confirmPinView.hasLength(4)) {
            showError(LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
            return;
        }

        if (!newPinView.getPinText().equals(confirmPinView.getPinText())) {
            // Only the confirm field is cleared; the new PIN stays for the next try.
            confirmPinView.getPinEditText().setText("");
            showError(LocalizedStrings.getInstance().getString("NEW_CONFIRM_DOESNT_MATCH"));
            return;
        }

        submitReset();

    }

    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        callback = (ForgotPinResetFragment.PinResetCallback) getActivity();
        View root = inflater.inflate(R.layout.forgot_pin_reset_screen, container, false);

        ButterKnife.bind(this, root);

        // Arguments and the loading dialog are set up here, since there is no onCreate override;
        // both must exist before the user can press save.
        readArguments();
        progressDialog = new LoadingDialog(getActivity());

        setupViews(root);
        return root;
    }

    private static void dismissProgressOf(ForgotPinResetFragment m) {
        m.dismissProgress();
    }
}
