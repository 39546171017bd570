/*
 * Connects the OTP fragment's seven view fields to views in the inflated layout by id, and
 * disconnects them on unbind. The constructor casts each required view to its field's type. unbind
 * nulls every field and refuses a second call.
 */
package com.hh.healthhub.newActivity.fragments.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class ForgotPinOTPFragment_ViewBinding implements Unbinder {
    public ForgotPinOTPFragment target;

    public ForgotPinOTPFragment_ViewBinding(ForgotPinOTPFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id
        // is absent from the layout.
        target.editTextOTP = Utils.findRequiredViewAsType(source, R.id.forgot_pin_otp, "field 'editTextOTP'", EditText.class);
        target.textViewOTPNotReceived = Utils.findRequiredViewAsType(source, R.id.forgot_pin_not_receive_otp, "field 'textViewOTPNotReceived'", TextView.class);
        target.textViewResendOTP = Utils.findRequiredViewAsType(source, R.id.forgot_pin_resend_otp, "field 'textViewResendOTP'", TextView.class);
        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.forgot_pin_otp_status, "field 'textViewStatus'",TextView.class);
        target.mLoginResendOtpText = Utils.findRequiredViewAsType(source, R.id.resend_otp_timer_text, "field 'mLoginResendOtpText'",TextView.class);
        target.buttonNext = Utils.findRequiredViewAsType(source, R.id.forgot_pin_otp_next, "field 'buttonNext'",TextView.class);
        target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'",TextView.class);
    }

    @Override
    public void unbind() {
        ForgotPinOTPFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared before the fields, a second unbind throws instead of running
        // again.
        this.target = null;

        target.editTextOTP = null;
        target.textViewOTPNotReceived = null;
        target.textViewResendOTP = null;
        target.textViewStatus = null;
        target.mLoginResendOtpText = null;
        target.buttonNext = null;
        target.otpText = null;
    }
}
