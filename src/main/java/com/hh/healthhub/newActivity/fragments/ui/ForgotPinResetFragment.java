/*
 * Drives the last step of a PIN reset: the user types a new four-digit PIN twice and saves it.
 * Validation runs locally first and shows one error at a time in errorText. The otpId and code
 * from the arguments go with the new PIN through ForgotPinApi.resetPin. On success a toast is
 * shown and the server's JSON reply goes to the host activity through PinResetListener.
 */
package com.hh.healthhub.newActivity.fragments.ui;

import android.app.Activity;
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
import com.hh.healthhub.newActivity.views.PinEntryView;

import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ForgotPinApi;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PushTopicManager;
import unnamed.StringUtils2;

public class ForgotPinResetFragment extends Fragment {
    @BindView(R.id.set_new_pin)
    public TextView mSetNewPin;

    /**
     * Found by hand in bindViews, so these are set only once onCreateView has run.
     */
    public PinEntryView newPinView, confirmPinView;
    public TextView saveButton, errorText;
    public LoadingDialog progressDialog;
    public PinResetListener listener;
    public ScrollView scrollView;
    public int otpId = -1;
    public String otp = "";

    public interface PinResetListener {
        void onPinResetResponse(JSONObject response);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement PinResetListener.
        listener = (PinResetListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.forgot_pin_reset_screen, container, false);
        ButterKnife.bind(this, root);
        // Arguments are read in onCreateView, so otpId and otp are read again each time the view
        // is rebuilt.
        readArguments();
        progressDialog = new LoadingDialog(getActivity());
        bindViews(root);
        return root;
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                if (!(getActivity() == null || getActivity().isFinishing())) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    public final void setLocalizedText() {
        mSetNewPin.setText(LocalizedStrings.getInstance().getString("SET_NEW_PIN"));
        newPinView.setHintText(LocalizedStrings.getInstance().getString("SET_FOUR_DIGIT_NEW_SECURITY_PIN"));
        confirmPinView.setHintText(LocalizedStrings.getInstance().getString("CONFIRM_PIN"));
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
    }

    public final void bindViews(View root) {
        scrollView = (ScrollView) root.findViewById(R.id.set_new_pin_scroll);

        newPinView = (PinEntryView) root.findViewById(R.id.pin_digit_txt);
        confirmPinView = (PinEntryView) root.findViewById(R.id.pin_confirm_txt);

        saveButton = (TextView) root.findViewById(R.id.save_pin);
        errorText = (TextView) root.findViewById(R.id.error_txt);

        AppUtils.setupPinInput(newPinView.getPinEditText());
        AppUtils.setupPinInput(confirmPinView.getPinEditText());

        newPinView.addTextWatcher();
        confirmPinView.addTextWatcher();

        String nextLabel = LocalizedStrings.getInstance().getString("NEXT");

        newPinView.getPinEditText().setImeActionLabel(nextLabel, EditorInfo.IME_ACTION_NEXT);
        // The new-PIN field gets the Next action and the confirm field gets Done.
        newPinView.getPinEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        confirmPinView.getPinEditText().setImeActionLabel(nextLabel, EditorInfo.IME_ACTION_DONE);
        confirmPinView.getPinEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        newPinView.getPinEditText().requestFocus();
        AppUtils.showKeyboard(newPinView.getPinEditText());

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PushTopicManager.getInstance().logEvent(AnalyticsEvents.SAVE_PIN_CLICK);
                validateInputs();
            }
        });

        // Runs last because it writes into the views looked up above.
        setLocalizedText();
    }

    public final void readArguments() {
        Bundle args = getArguments();
        otpId = args.getInt("otpId");
        // getString gives null if "otp" is missing, replacing the "" default.
        otp = args.getString("otp");
    }

    public final void showError(String error) {
        errorText.setText(error);
        // Clearing the error with "" logs nothing; only a shown error logs the analytics event.
        if (StringUtils2.isNotEmpty(error)){
            PushTopicManager.getInstance().logEvent(AnalyticsEvents.RESET_PIN_ERROR);
        }
    }

    public final void validateInputs() {
        // Checks run in order and stop at the first failure: new PIN empty, new PIN not four
        // digits, confirm empty, confirm not four digits, mismatch. For example, new 1234 with
        // confirm 1243 passes the first four checks and reaches the mismatch branch.
        if (newPinView.isEmpty()) {
            showError(LocalizedStrings.getInstance().getString("ENTER_NEW_PIN"));
        }
        else if (!newPinView.hasDigits(4)) {
            showError(LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
        }
        else if (confirmPinView.isEmpty()) {
            showError(LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));
        }
        else if (!confirmPinView.hasDigits(4)) {
            showError(LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"));
        }
        else if (!newPinView.getPinText().equals(confirmPinView.getPinText())) {
            // Only the confirm entry is cleared on a mismatch, so the new PIN stays for another
            // try.
            confirmPinView.clear();
            showError(LocalizedStrings.getInstance().getString("NEW_CONFIRM_DOESNT_MATCH"));
        }
        else {
            submitNewPin();
        }
    }

    public final void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                if (!(getActivity() == null || getActivity().isFinishing())) {
                    progressDialog.show();
                }
            }
        }
    }

    public final void notifyListener(JSONObject result) {
        listener.onPinResetResponse(result);
    }

    public final void submitNewPin() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        showProgressDialog();
        showError("");

        // Only the new PIN is sent; the confirm copy serves solely for the match check.
        ForgotPinApi.resetPin(otp, otpId, newPinView.getPinText(), new ApiCallback() {
            @Override
            public void onFailure(String requestId, Exception e) {
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinResetFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                });
            }

            @Override
            public void onError(final String e, Object data) {
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinResetFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        showError(e);
                    }
                });
            }

            @Override
            public void onSuccess(final Object result) {
                dismissProgressDialog();
                final Activity activity = getActivity();
                // If the fragment has been detached by the time the reply arrives, the result is
                // dropped with no toast and no notification.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(activity, LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                        notifyListener((JSONObject) result);
                    }
                });
            }
        });
    }
}
