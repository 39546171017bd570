/*
 * Shows the "forgot PIN" form that collects a date of birth, a country calling code, a phone
 * number and an email, then sends them to PinApi.changePin. Taps on the DOB field open a
 * DobPickerDialog, and taps on the country code field open a CountryCodeDialog; both dialogs
 * report back to this view through its listener methods. The Send OTP button validates the fields,
 * shows a loading dialog and starts the request. The request callback clears the error text on the
 * UI thread.
 */
package com.hh.healthhub.newActivity.views;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.activities.ForgotPinActivity;
import com.hh.healthhub.newActivity.customComponents.CustomEditTextBox;
import com.hh.healthhub.newActivity.utils.SmsReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CountryCode;
import unnamed.CountryCodeDialog;
import unnamed.CountryPickerListener;
import unnamed.DateHelper;
import unnamed.DateUtils;
import unnamed.DatePickerListener;
import unnamed.DobPickerDialog;
import unnamed.EditTextFilter;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PinApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

public class ForgotPinDobScreen extends LinearLayout implements CountryPickerListener, DatePickerListener, CountryCodeDialog.Listener, View.OnClickListener {

    public Context context;
    public LoadingDialog progressDialog;
    public EditText phoneNumberEditText;
    public EditText countryCodeEditText;
    public CustomEditTextBox dobEditText;
    public UbuntuRegularTextView errorText;
    public EditText emailEditText;
    public Button sendOtpButton;
    /**
     * Filter for the SMS Retriever broadcast action from Google Play services, kept with the
     * receiver below.
     */
    public IntentFilter smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    public SmsReceiver smsReceiver = new SmsReceiver();
    public DobPickerDialog dobPickerDialog;

    /**
     * The layout is inflated into this view before initViews, because every findViewById there
     * needs those children to exist.
     */
    public ForgotPinDobScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.forgot_pin_dob_screen, this);
        initViews();
    }

    public final void initViews() {
        progressDialog = new LoadingDialog(context);
        dobPickerDialog = new DobPickerDialog(getContext());
        // The picker reports back through onDateSelected and onCancel on this view.
        dobPickerDialog.setDateSelectedListener(this);
        errorText = findViewById(R.id.error_txt);
        dobEditText = findViewById(R.id.pin_dob_text);
        countryCodeEditText = findViewById(R.id.country_phone_code_et);
        countryCodeEditText.setOnClickListener(this);
        emailEditText = findViewById(R.id.pin_email_text);
        phoneNumberEditText = findViewById(R.id.phone_no_et);
        // Until a country is picked, the hint uses the digit count for region "IN". If that call
        // returned 10, the formatted hint would receive the string "10".
        int phoneDigits = AppUtils.getPhoneNumberLength("IN");
        phoneNumberEditText.setHint(String.format(LocalizedStrings.getInstance().getString("ENTER_DIGIT_PHONE_NUMBER"), "" + phoneDigits));
        phoneNumberEditText.setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        sendOtpButton = findViewById(R.id.send_otp);
        sendOtpButton.setOnClickListener(this);
        // Returning true consumes every touch, so the EditText's own touch handling never runs and
        // the picker is the only way to enter a date. The picker opens on finger lift only.
        dobEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showDatePicker();
                }
                return true;
            }
        });
    }

    public final void showCountryCodePicker() {
        // context must be an FragmentActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        CountryCodeDialog countryPicker = new CountryCodeDialog();
        // The selection comes back through onCountrySelected on this view.
        countryPicker.setListener(this);
        countryPicker.show(fragmentManager, "dialog");
    }

    public final void validateAndSendOtp() {
        // Both DOB and phone must be non-blank after trimming. If either is blank, the DOB prompt
        // is shown and nothing is sent.
        if (!dobEditText.getText().toString().trim().equals("") && !phoneNumberEditText.getText().toString().trim().equals("")) {
            if (AppUtils.isNetworkAvailable(context)) {
                showProgressDialog();
                // The raw, untrimmed field texts are sent. The progress dialog shown just above is
                // closed in onResponse and onFailure.
                PinApi.changePin(dobEditText.getText().toString(), phoneNumberEditText.getText().toString(), countryCodeEditText.getText().toString(), emailEditText.getText().toString(), new ApiCallback() {
                    @Override
                    public void onResponse(String exception, Object response) {
                        dismissProgressDialog();
                        AppLogger.log("Change PIN : responseReceived" + exception);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        jsonObject.has("contents");
                        AppLogger.log("this is forgot pin fragment : " + jsonObject);
                        ((ForgotPinActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorText.setText("");
                            }
                        });
                    }

                    @Override
                    public void onFailure(String exception, Exception e) {
                        dismissProgressDialog();
                        AppLogger.log("Change PIN : exceptionOccurred" + exception);
                    }
                });
            } else {
                AppUtils.showToast(context,
                        LocalizedStrings.getInstance().getString("ConfigMap.getInstance().getString(\"SERVER_CONNECTIVITY_ERROR\")"));

            }
        } else {
            errorText.setText(LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"));
        }
    }

    @Override
    public void onCountrySelected(CountryCode countryCode) {
        // Shows the calling code with a leading plus, e.g. "+" and 44 give "+44". The phone field
        // is cleared because the expected digit count changes with the region.
        countryCodeEditText.setText("+" + countryCode.getCallingCode());
        phoneNumberEditText.setText("");
        int phoneDigits = AppUtils.getPhoneNumberLength(countryCode.getRegionCode());
        phoneNumberEditText.setHint(String.format(LocalizedStrings.getInstance().getString("ENTER_DIGIT_PHONE_NUMBER"), "" + phoneDigits));
        AppUtils.showKeyboard(phoneNumberEditText);
    }

    @Override
    public void onCancel() {
        dobPickerDialog.dismiss();
    }

    @Override
    public void onCountryCodeChanged(int code) {

    }

    @Override
    public void onClick(View v) {
        // Only the Send OTP button and the country code field are registered here; clicks from any
        // other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.send_otp:
                validateAndSendOtp();
                break;
            case R.id.country_phone_code_et:
                showCountryCodePicker();
                break;
        }
    }

    public void showDatePicker() {
        String date = dobEditText.getText().toString();
        // Preloads the picker with the current DOB text so it opens at that date. An empty field
        // leaves the picker at its own default.
        if (date != null && date.length() > 0) {
            dobPickerDialog.setSelectedDate(date);
        }
        dobPickerDialog.show();
    }

    @Override
    public void onDateSelected(String formatedDate) {
        // The picker string must be in dd/MM/yyyy form, e.g. "31/12/1990", and Locale.US fixes how
        // it is parsed.
        Date dobDate = DateUtils.parse(new SimpleDateFormat("dd/MM/yyyy", Locale.US), formatedDate);
        dobDate = DateHelper.normalize(dobDate);
        boolean isAfter = dobDate.after(new Date());
        // A future date shows an inline error and keeps the picker open. Only a date on or before
        // now is written to the field and closes the dialog.
        if (isAfter) {
            EditTextFilter.showError(dobEditText, LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE"));
        } else {
            dobEditText.setText(formatedDate);
            dobPickerDialog.dismiss();
        }
    }

    /**
     * Returns the trimmed DOB text only if it parses as dd/MM/yyyy. It returns null for a missing
     * field, blank text or text that does not parse.
     */
    private String getSelectedDate() {
        if (dobEditText == null || dobEditText.getText().toString().trim().isEmpty()) {
            return null;
        }
        String strDate = dobEditText.getText().toString().trim();
        Date date = DateUtils.parse(new SimpleDateFormat("dd/MM/yyyy"), strDate);
        if (date == null) {
            return null;
        }
        return strDate;
    }

    private String getUserCountryCode() {
        return countryCodeEditText.getText().toString().trim();
    }

    private String getUserPhoneNumber() {
        return AppUtils.normalizePhoneNumber(phoneNumberEditText.getText().toString().trim());
    }

    private String getUserPhoneNumberWithCountryCode() {
        // The country code is used untrimmed and joined directly to whatever normalizePhoneNumber
        // returns, with no separator.
        return countryCodeEditText.getText().toString() + AppUtils.normalizePhoneNumber(phoneNumberEditText.getText().toString().trim());
    }

    public void setMessage(String message) {
        errorText.setText(message);
    }

    public final void showProgressDialog() {
        Dialog dialog = progressDialog;
        // The null and isShowing checks make repeated show or dismiss calls no-ops.
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
