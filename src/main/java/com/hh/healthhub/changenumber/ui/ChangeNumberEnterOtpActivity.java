/*
 * Reads the OTP id, number and country code from the starting intent and shows the number. On
 * Verify it sends the typed code with them through MpinApi.verifyMobileOtp while a loading dialog
 * shows. The Consent callbacks are moved to the UI thread. Success writes the number into
 * UserSession, saves it and finishes. A status or failure reply clears the code and shows the
 * server's message.
 */
package com.hh.healthhub.changenumber.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import unnamed.AppUtils2;
import unnamed.Consent;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MpinApi;
import unnamed.UserSession;

/**
 * Last step of the change-number flow: the OTP sent to the new number (extras "otpId", "mobileNo",
 * "countryCode" from ChangeNumberEnterNumberActivity) is verified; once the server accepts it the
 * session takes the new number and the screen closes.
 */
public class ChangeNumberEnterOtpActivity extends NewAbstractBaseActivity {

    private static final int OTP_LENGTH = 6;

    public int otpId;
    public String mobileNo;
    public String countryCode;
    public EditText otpEdit;
    public TextView statusView;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number_enter_otp);
        // A missing extra gives 0 here and null for the two strings below.
        otpId = getIntent().getIntExtra("otpId", 0);
        mobileNo = getIntent().getStringExtra("mobileNo");
        countryCode = getIntent().getStringExtra("countryCode");

        progressDialog = new LoadingDialog(this);
        otpEdit = (EditText) findViewById(R.id.change_number_otp_et);
        statusView = (TextView) findViewById(R.id.change_number_otp_status);
        ((TextView) findViewById(R.id.change_number_otp_message)).setText(countryCode + " " + mobileNo);
        TextView verifyButton = (TextView) findViewById(R.id.change_number_otp_verify);
        verifyButton.setText(LocalizedStrings.getInstance().getString("VERIFY"));
        verifyButton.setOnClickListener(v -> onVerifyClicked());
    }

    public final void onVerifyClicked() {
        // Only the length is checked: five characters are refused, and any six or more are sent as
        // typed.
        if (otpEdit.getText().toString().length() < OTP_LENGTH) {
            statusView.setText(LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP"));
            return;
        }
        // Both early returns leave the dialog hidden and send nothing.
        if (!AppUtils2.isNetworkAvailable(this)) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        statusView.setText("");
        progressDialog.show();
        MpinApi.verifyMobileOtp(otpEdit.getText().toString(), otpId, mobileNo, countryCode, new Consent() {
            @Override
            public void onSuccess(Object result) {
                // runOnUiThread lets each handler touch views whatever thread the callback arrives
                // on.
                runOnUiThread(() -> onNumberChanged());
            }

            @Override
            public void onStatus(String message, Object result) {
                // A status reply is handled exactly like a failure, so the code must be typed
                // again.
                runOnUiThread(() -> showError(message));
            }

            @Override
            public void onFailure(String message, Exception exception) {
                runOnUiThread(() -> showError(message));
            }
        });
    }

    private void onNumberChanged() {
        progressDialog.dismiss();
        UserSession.mobileNo = mobileNo;
        UserSession.countryCode = countryCode;
        // Saved only after both fields are set, so the session is stored with the new number and
        // its country code together.
        UserSession.saveSession(this);
        finish();
    }

    private void showError(String message) {
        progressDialog.dismiss();
        otpEdit.setText("");
        statusView.setText(message);
    }
}
