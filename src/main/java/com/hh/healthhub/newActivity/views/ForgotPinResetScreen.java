/*
 * Shows the form where a new 4-digit PIN is entered twice and saved. A click on Save runs
 * validatePins, which stops at the first failing check. The checks run in order: the first PIN,
 * then the confirmation, then whether the two match. Only when all three pass is the success text
 * shown and the trimmed PIN handed to PinManager.savePin.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

import unnamed.LocalizedStrings;
import unnamed.PinManager;

public class ForgotPinResetScreen extends LinearLayout {

    public Context context;
    public UbuntuRegularPinEditText digitPinEditText;
    public UbuntuRegularPinEditText confirmPinEditText;
    public Button saveButton;
    public UbuntuRegularTextView errorText;

    public ForgotPinResetScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.forgot_pin_reset_screen, this);
        // The constructor's context is captured by the Save listener and passed into validatePins.
        initViews(context);
    }

    public final void initViews(final Context context) {
        digitPinEditText = findViewById(R.id.pin_digit_txt);
        confirmPinEditText = findViewById(R.id.pin_confirm_txt);
        saveButton = findViewById(R.id.save_pin);
        errorText = findViewById(R.id.error_txt);
        digitPinEditText.addDefaultTextWatcher();
        confirmPinEditText.addDefaultTextWatcher();
        saveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                validatePins(context);

            }
        });
    }

    public final void onPinSaved() {
        // The PIN is trimmed here exactly as in the comparison, so the saved value is the one that
        // was matched.
        PinManager.savePin(digitPinEditText.getText().toString().trim(), context);

    }

    public final void validatePins(Context context) {
        if (digitPinEditText.checkEmpty() || !digitPinEditText.checkLength(4)) {
            errorText.setText(LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
        } else if (confirmPinEditText.checkEmpty() || !confirmPinEditText.checkLength(4)) {
            errorText.setText(LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"));
        } else if (!digitPinEditText.getText().toString().trim().equals(confirmPinEditText.getText().toString().trim())) {
            // Only a mismatch flags the confirmation field for validation styling; the empty and
            // length failures only set the error text.
            confirmPinEditText.setValidateFlag(true);
            errorText.setText(LocalizedStrings.getInstance().getString("VALIDATION_NEW_CONFIRM_MISMATCH_ERROR"));
        } else {
            errorText.setText(LocalizedStrings.getInstance().getString("SUCCESSFUL"));
            onPinSaved();
        }
    }
}
