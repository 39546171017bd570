/*
 * Runs the forgot-PIN check: the user picks a date of birth and enters a mobile number, an email,
 * or both, while the registered number and email are shown masked from the stored profile.
 * validateAndSubmit checks the input, and requestOtp then starts the SMS retriever and calls
 * MpinApi.submitContactDetails with the details. On success, the "contents" value is read as the
 * number of OTP tries left and is passed, together with the submitted details, to the host
 * activity's OtpResultListener. Failures show a message in errorText and record an info-mismatch
 * analytics event. The country picker changes the dial code and the digit count in the phone hint.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.AttributeView;
import unnamed.Consent;
import unnamed.DatePickerHelper;
import unnamed.DateUtils3;
import unnamed.DownloadMessages;
import unnamed.FormUpdateListener;
import unnamed.HealthDateFormatter;
import unnamed.HealthHubAnalytics;
import unnamed.InputUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.MpinApi;
import unnamed.ProfileDto;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class ForgotPinDOBFragment extends Fragment implements FormUpdateListener, CountryListFragment.OnCountrySelectedListener, View.OnClickListener {

    public ScrollView scrollView;
    public TextView countryNameView, countryCodeView, maskedEmailView, maskedNumberView, sendOtpButton;
    public EditText phoneInput, dobInput, emailInput;
    public DatePickerHelper datePicker;
    public UbuntuRegularTextView errorText;
    public OtpResultListener listener;
    public LoadingDialog progressDialog;

    public ForgotPinDOBFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement OtpResultListener, or this cast throws.
        listener = (OtpResultListener) getActivity();
        View root = inflater.inflate(R.layout.forgot_pin_dob_screen, container, false);
        progressDialog = new LoadingDialog(this.getActivity());
        initViews(root);
        return root;
    }

    public final void initViews(View v) {
        scrollView = (ScrollView) v.findViewById(R.id.forgot_pin_scroll);
        countryNameView = (TextView) v.findViewById(R.id.country_name);
        countryNameView.setOnClickListener(this);
        countryCodeView = (TextView) v.findViewById(R.id.country_phone_code_et);
        phoneInput = (EditText) v.findViewById(R.id.phone_no_et);
        maskedEmailView = (TextView) v.findViewById(R.id.masked_email);
        maskedNumberView = (TextView) v.findViewById(R.id.masked_number);
        // The hint's digit count is the length of the decimal text of the value AppUtils2 returns
        // for the ISO code; a ten-digit value gives 10.
        int mobLength = (AppUtils2.parsePhoneNumberToLong("IN")+"").length();
        String strRegisNo = LocalizedStrings.getInstance().getString("ENTER_YOUR_DIGIT_MOBILE_NUMBER");
        strRegisNo = TextUtils2.toFormatPattern(strRegisNo);
        strRegisNo = String.format(strRegisNo,mobLength);
        phoneInput.setHint(strRegisNo);
        phoneInput.setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        dobInput = (EditText) v.findViewById(R.id.pin_dob_text);
        dobInput.setHint(AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("DOB_DD_MM_YYYY"),getActivity()));
        // The date of birth is only entered through the date picker
        dobInput.setKeyListener(null);
        datePicker = new DatePickerHelper(getActivity());
        datePicker.setListener(this);
        errorText = (UbuntuRegularTextView) v.findViewById(R.id.error_txt);
        sendOtpButton = (TextView) v.findViewById(R.id.send_otp);
        sendOtpButton.setOnClickListener(this);
        emailInput = (EditText) v.findViewById(R.id.pin_email_text);
        // Restricts the email field to the listed characters; it is capped at 70 characters on the
        // next line.
        InputUtils.setAcceptedCharsAndInputType(emailInput,"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.", 101);
        InputUtils.setMaxLength(emailInput, 70);

        // The touch handler returns true, which consumes every touch, so the field never takes
        // focus or shows a cursor. Repeated touch events do not stack pickers, because
        // showDatePicker returns early while the picker is showing.
        dobInput.setOnTouchListener((view, event) -> onDobTouch(view, event));

        phoneInput.setOnFocusChangeListener((view, hasFocus) -> onPhoneFocusChange(view, hasFocus));
        InputUtils.setMaxLength(phoneInput, 17);

        // These helpers write to views that initViews has just looked up, so they must come last.
        showMaskedDetails();
        setLocalizedTexts();
    }
    public final void setLocalizedTexts(){
       sendOtpButton.setText(LocalizedStrings.getInstance().getString("GET_OTP"));
        TextView tv =  (TextView) scrollView.findViewById(R.id.reg_txt);
        tv.setText(LocalizedStrings.getInstance().getString("VERIFY_YOUR_REEGISTERED_DETAILS"));
        tv =  (TextView) scrollView.findViewById(R.id.or);
        tv.setText(LocalizedStrings.getInstance().getString("OR_HYPHEN"));
        emailInput.setHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"));
    }
    /**
     * An empty message clears the error without scrolling; errorMsg must not be null.
     */
    public final void showError(String errorMsg) {
        errorText.setText(errorMsg);
        if (errorMsg.length() > 0)
            AppUtils2.scrollToBottom(scrollView);
    }

    @Override
    public void onDateSelected(String date) {

        // Parses the date strictly as dd/MM/yyyy. A date after the current moment leaves the
        // picker open and shows the "date can't be in the future" message on the field; any other
        // date is written to the field and closes the picker.
        Date dobDate = DateUtils3.normalize(HealthDateFormatter.parseStrict(new SimpleDateFormat("dd/MM/yyyy", Locale.US), date));
        Date currentDate = new Date();
        if (dobDate.after(currentDate)) {
            InputUtils.openLink(dobInput, LocalizedStrings.getInstance().getString("DATE_CANT_FUTURE"));
        } else {
            dobInput.setText(date);
            datePicker.dismiss();
        }
    }

    @Override
    public void onDateCancelled() {
        datePicker.dismiss();
    }

    public void showDatePicker() {
        if (datePicker.isShowing()) {
            return;
        }
        // The picker opens on the date already entered, or on today's date when the field is
        // empty.
        String date = dobInput.getText().toString();

        if (date != null && date.length() > 0) {
            datePicker.setDate(date);
        } else {
            datePicker.setDate(DateUtils3.getTodayString());
        }

        datePicker.show();
    }

    /**
     * The picker is a child fragment, and setListener makes this fragment receive
     * onCountrySelected.
     */
    public final void showCountryPicker() {
        FragmentManager fm = getChildFragmentManager();
        CountryListFragment fragment = new CountryListFragment();
        fragment.setListener(this);
        fragment.show(fm, "dialog");
    }

    /**
     * Checks run in order, and the first failure shows its message, logs a mismatch and stops:
     * first a date of birth is required, then at least one of email or phone, then the email must
     * match the pattern.
     */
    public final void validateAndSubmit() {

        String email = emailInput.getText().toString().trim();

        if (StringUtils.isEmptyOrNull(dobInput.getText().toString().trim())) {
            showError(LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"));
            logInfoMismatch();
            return;
        }

        if (StringUtils.isEmptyOrNull(email) && StringUtils.isEmptyOrNull(phoneInput.getText().toString().trim())) {
            showError(LocalizedStrings.getInstance().getString("ENTER_EMAIL_MOBILE"));
            logInfoMismatch();
            return;
        }

        if (InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*"
                + "@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$", email)) {
            showError(LocalizedStrings.getInstance().getString("INVALID_EMAIL"));
            logInfoMismatch();
            return;
        }

        // getValidDob returns null when the text does not parse strictly, so a non-empty but
        // malformed date is sent as null.
        requestOtp(getValidDob(), getPhone(), getCountryCode(), getEmail());
    }

    /**
     * Without a network it shows a toast and sends nothing. The SMS retriever is started before
     * the request so that it is already listening when the OTP message arrives.
     */
    public final void requestOtp(final String dob, final String phone, final String countryCode, final String email) {

        if (!AppUtils2.isNetworkAvailable(getActivity())) {
            AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        startSmsReceiver();
		Analytics2.trackEvent(DownloadMessages.decodedText8, DownloadMessages.decodedText29,0L);
        showProgress();
        showError("");
        MpinApi.submitContactDetails(dob, phone, countryCode, email, new Consent() {
            @Override
            public void onSuccess(Object object) {
                dismissProgress();
                // The progress dialog is closed before the result is handed to the UI thread.
                AppUtils2.runOnUiThread(ForgotPinDOBFragment.this, () -> handleSuccess(object, phone, countryCode, dob, email));
            }

            private void handleSuccess(Object object, String phone, String countryCode, String dob, String email) {

                showError("");
                JSONObject responseObject = (JSONObject) object;
                if (responseObject.has("contents")) {
                    try {
                        // "contents" is read as an integer; for example "3" passes 3 tries left to
                        // the listener with the submitted phone, code, date and email. A response
                        // without "contents" only clears the error.
                        int otpTriesLeft = Integer.parseInt(responseObject.getString("contents"));
                        if (listener != null) {
                            listener.onOtpResult(otpTriesLeft, phone, countryCode, dob, email);
                        }
                    } catch (JSONException ex) {
                        Logger3.logException(ex);
                    }
                }
            }

            @Override
            public void onStatus(String error, Object responseObject) {
                dismissProgress();
                // The server's status text is shown as it is, and the mismatch is logged.
                logInfoMismatch();
                AppUtils2.runOnUiThread(ForgotPinDOBFragment.this, () -> handleFailure(error));
            }

            private void handleFailure(String error) {
                showError(error);
            }

            @Override
            public void onError(String message, Exception e) {
                dismissProgress();
                // Falls back to the localised connectivity message when the error has no message.
                final String error = message != null ? message : LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
                AppUtils2.runOnUiThread(ForgotPinDOBFragment.this, () -> handleFailure(error));
            }
        });
    }

    @Override
    public void onCountrySelected(AttributeView country) {
        // A dial code of 91 gives "+91", and the name view shows the ISO code, for example "IN".
        // The phone field is cleared because its hint length changes with the country.
        countryCodeView.setText("+"+country.getDialCode());
        countryNameView.setText(country.getIsoCode());
        phoneInput.setText("");

        int mobLength = (AppUtils2.parsePhoneNumberToLong(country.getIsoCode())+"").length();
        String strRegisNo = LocalizedStrings.getInstance().getString("ENTER_YOUR_DIGIT_MOBILE_NUMBER");
        strRegisNo = TextUtils2.toFormatPattern(strRegisNo);
        strRegisNo = String.format(strRegisNo,mobLength);
        phoneInput.setHint(strRegisNo);
        AppUtils2.refocusEditTextDelayed(phoneInput);
    }

    @Override
    public void onClick(View v) {

        // One click listener serves both the country name and the OTP button, told apart by view
        // id.
        int id = v.getId();
        if (id == R.id.country_name) {
            showCountryPicker();
        } else if (id == R.id.send_otp) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Forgot PIN Get OTP Clicked");
            validateAndSubmit();
        }
    }

    public interface OtpResultListener {
        void onOtpResult(int count, String phone, String countryCode, String dob, String email);
    }

    /**
     * The mobile number is masked by AppUtils2.maskCharactersInRange. The email is split at its
     * last '@': a local part longer than two characters is masked with (1, 1), a shorter one with
     * (0, 0), and the domain is always added back unmasked. A stored email must contain '@',
     * because lastIndexOf returns -1 otherwise and substring then throws. With no email, the line
     * is hidden.
     */
    public final void showMaskedDetails() {
        ProfileDto profile = new ProfileDto();
        profile.load(getActivity());

        final String maskedNumber = AppUtils2.maskCharactersInRange(getActivity(), profile.getMobileNumber(), 2, 2);

        String strRegisNo = LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER_ENDING_WITH");
        strRegisNo = TextUtils2.toFormatPattern(strRegisNo);
        strRegisNo = String.format(strRegisNo, maskedNumber);
        maskedNumberView.setText(strRegisNo);

        String email = profile.getEmail();

        if (email != null && email.length() > 0) {
            String emailName = email.substring(0, email.lastIndexOf("@"));
            String emailDomain = email.substring(email.lastIndexOf("@"));
            if (emailName.length() > 2) {
                emailName = AppUtils2.maskCharacters(getActivity(), emailName, 1, 1) + emailDomain;
            } else {
                emailName = AppUtils2.maskCharacters(getActivity(), emailName, 0, 0) + emailDomain;
            }
            String regisEmail = LocalizedStrings.getInstance().getString("REGISTERED_EMAIL_IS") + " ";
            maskedEmailView.setText(regisEmail + emailName);
        } else {
            maskedEmailView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a missing field, empty text, or text that does not parse strictly as
     * dd/MM/yyyy; otherwise it returns the trimmed text as typed.
     */
    public final String getValidDob() {
        if (dobInput == null || dobInput.getText().toString().trim().isEmpty()) {
            return null;
        }

        String dob = dobInput.getText().toString().trim();
        Date date = HealthDateFormatter.parseStrict(new SimpleDateFormat("dd/MM/yyyy"), dob);
        if (date == null) {
            return null;
        }
        return dob;
    }

    /**
     * The trimmed number is passed through AppUtils2.stripLeadingZeros before it is sent.
     */
    public final String getPhone() {
        return AppUtils2.stripLeadingZeros(phoneInput.getText().toString().trim());
    }

    public final String getEmail() {return emailInput.getText().toString().trim();}

    /**
     * Includes the "+" that onCountrySelected adds, for example "+91"; before any selection it is
     * the layout's text.
     */
    public final String getCountryCode() {
        return countryCodeView.getText().toString().trim();
    }

    /**
     * Skips the dialog when it is already showing or the activity is gone or finishing;
     * dismissProgress applies the same guards.
     */
    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The retriever's success or failure is only logged, and the OTP request goes ahead either
     * way.
     */
    public final void startSmsReceiver() {
        Task<Void> request = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        request.addOnSuccessListener((OnSuccessListener<Void>) aVoid -> onSmsStarted(aVoid));
        request.addOnFailureListener(e -> onSmsFailed(e));
    }

    public static void onSmsStarted(Void aVoid) {
        Logger3.log("Successfully started SmsReceiver");
    }

    public static void onSmsFailed(Exception e) {
        Logger3.log("Failed to start SmsReceiver");
    }

    public final void logInfoMismatch() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Forgot PIN Info Mismatch Occurred");
    }

    /**
     * Opens the date picker for every touch event and consumes the event.
     */
    private boolean onDobTouch(View v, MotionEvent event) {
        showDatePicker();
        return true;
    }

    /**
     * Hides the soft keyboard when the phone field loses focus.
     */
    public static void onPhoneFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils2.hideKeyboard(v.getContext(), v);
        }
    }
}
