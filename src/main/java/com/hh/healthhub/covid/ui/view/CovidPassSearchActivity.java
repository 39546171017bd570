/*
 * Runs a lookup of the people linked to a mobile number, gated by a one-time password (OTP).
 * onCreate binds the views and their localized text and attaches the OTP field listeners.
 * Requesting an OTP checks the number, starts a 30-second resend countdown and runs SendOtpTask,
 * which stores the returned OTP id. The resend and verify tasks then post the same stored
 * mobileNumber and otpId fields. A successful verify fills the list with the account holder
 * followed by related users, and tapping one opens CovidPassOptionListActivity. All three tasks
 * show the shared loading dialog before the request and hide it afterwards, and any request
 * failure reaches onPostExecute as an empty string.
 */
package com.hh.healthhub.covid.ui.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.covidpassotp.ResendOtpResponse;
import com.hh.healthhub.covid.model.covidpassotp.SendOtpResponse;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.covid.model.verifyuser.VerfiyCovidUserResponse;
import com.hh.healthhub.covidsitefeature.CovidPassOptionListActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthRequest;
import unnamed.NetworkException;
import unnamed.NetworkRequestClient;
import unnamed.UserSession;
import unnamed.UserListAdapter;
import unnamed.DeviceUtils;
import unnamed.ToastUtils;
import com.google.gson.Gson;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.UrlConstants;
import timber.log.Timber;

public class CovidPassSearchActivity extends NewAbstractBaseActivity {
    /**
     * Written by isMobileNumberValid whenever the field passes the check, and read on background
     * threads by every task through getMobileNumber.
     */
    public String mobileNumber;
    /**
     * Id taken from the last successful send or resend response; it stays null until then and is
     * posted as otp_id by the resend and verify tasks.
     */
    public String otpId;
    public EditText mobileNumberEditText;
    public Button getOtpButton;
    public EditText otpEditText;
    public ImageButton validateOtpButton;
    public TextView resendOtpCounter;
    public TextView resendOtpTextView;
    public RecyclerView recyclerView;
    public RelativeLayout contentView;
    /**
     * Created only by startCountdown, so it stays null until the first OTP request. resetOtpState
     * cancels it without a null check, which holds because SendOtpTask only runs after
     * startCountdown.
     */
    public CountDownTimer countDownTimer;
    public LoadingDialog loadingDialog;
    /**
     * Replaced by a new instance on every successful verification and null before the first one.
     */
    public UserListAdapter userAdapter;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Both the user's Jio id and the whole User object go into the intent, under SELECTED_USER_ID
     * and USER. The position and view from the click are not used.
     */
    private void onUserSelected(int position, User user, View view) {
        Intent intent = new Intent(this, CovidPassOptionListActivity.class);
        intent.putExtra("SELECTED_USER_ID", user.getJioId());
        intent.putExtra("USER", user);
        startActivity(intent);
    }

    /**
     * Either a hardware Enter key or the keyboard Done action triggers verification. Returning
     * false lets the platform also apply its own handling of the event.
     */
    private boolean onOtpEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            verifyOTP(v);
        }
        return false;
    }

    /**
     * Must run after setContentView because it looks views up in the inflated layout. It also
     * creates the loading dialog that showLoading and hideLoading depend on.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        TextView mobileNumberTitle = findViewById(R.id.mobile_number_text_view);
        TextView otpTitle = findViewById(R.id.otp_text_view);
        mobileNumberTitle.setText(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));
        otpTitle.setText(LocalizedStrings.getInstance().getString("OTP"));
        getOtpButton = findViewById(R.id.get_otp_button);
        getOtpButton.setText(LocalizedStrings.getInstance().getString("GET_OTP"));
        resendOtpCounter = findViewById(R.id.resend_otp_counter);
        validateOtpButton = findViewById(R.id.validate_otp_button);
        mobileNumberEditText = findViewById(R.id.enter_mobile_number_view);
        mobileNumberEditText.setHint(
                LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER"));
        resendOtpTextView = findViewById(R.id.resend_otp_text_view);
        resendOtpTextView.setText(LocalizedStrings.getInstance().getString("RESEND_OTP"));
        otpEditText = findViewById(R.id.enter_otp_view);
        recyclerView = findViewById(R.id.recyclerViewFamilyProfile);
        contentView = findViewById(R.id.view_content);
        TextView textNoUser = findViewById(R.id.no_associated_user_text);
        Button buttonRegisterUser = findViewById(R.id.mobileSearchButton);
        textNoUser.setText(LocalizedStrings.getInstance().getString("NO_USER_ASSOCIATED_WITH_NUMBER"));
        buttonRegisterUser.setText(LocalizedStrings.getInstance().getString("REGISTER_USER"));
        // The no-associated-user panel starts hidden, and a successful verification hides it
        // again.
        contentView.setVisibility(View.GONE);
        otpEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_OTP"));
    }

    /**
     * Keeps a second send from starting while one is in flight or the countdown runs;
     * enableGetOtpButton undoes this.
     */
    public final void disableGetOtpButton() {
        getOtpButton.setEnabled(false);
        getOtpButton.setBackgroundResource(R.drawable.get_otp_button_border_clicked);
    }

    public final void disableResendButton() {
        resendOtpTextView.setEnabled(false);
        resendOtpTextView.setAlpha(0.6f);
    }

    public final void enableGetOtpButton() {
        getOtpButton.setEnabled(true);
        getOtpButton.setAlpha(1f);
        getOtpButton.setBackgroundResource(R.drawable.get_otp_button_border);
    }

    /**
     * Called when sending fails, so the user can ask again at once instead of waiting out the
     * countdown. It cancels the timer that getOTPForMobileNumber started just before the request.
     */
    public final void resetOtpState() {
        enableGetOtpButton();
        disableResendButton();
        resendOtpCounter.setVisibility(View.GONE);
        countDownTimer.cancel();
    }

    public final void showLoading() {
        // The guards prevent showing the dialog twice and showing it on an activity that is
        // finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public final void enableResendButton() {
        resendOtpTextView.setEnabled(true);
        resendOtpTextView.setAlpha(1f);
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }

    public final String getOtpId() {
        return otpId;
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(LocalizedStrings.getInstance()
                .getString("SEARCH_BY_MOBILE_NUMBER"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Accepts text of exactly 10 characters that is not all whitespace; digits are not checked
     * here. For example, "98765 4321" has length 10 and passes. On success the text is cached in
     * mobileNumber as a side effect; on failure a toast is shown.
     */
    public final boolean isMobileNumberValid() {
        if (mobileNumberEditText != null && mobileNumberEditText.getText() != null &&
                mobileNumberEditText.getText().toString().length() == 10 &&
                StringUtils.isNotEmpty(mobileNumberEditText.getText().toString().trim())) {
            mobileNumber = mobileNumberEditText.getText().toString();
            return true;
        } else {
            String invalidMobileNumber =
                    LocalizedStrings.getInstance().getString("ENTER_VALID_MOBILE_NUMBER");
            ToastUtils.showToast(getApplicationContext(), invalidMobileNumber);
            return false;
        }
    }

    /**
     * Uses the same rule with 6 characters but caches nothing. VerifyOtpTask reads the field again
     * when it starts.
     */
    public final boolean isOtpValid() {
        if (otpEditText != null && otpEditText.getText() != null &&
                otpEditText.getText().toString().length() == 6 &&
                StringUtils.isNotEmpty(otpEditText.getText().toString().trim())) {
            return true;
        } else {
            String validOtp =
                    LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP");
            ToastUtils.showToast(getApplicationContext(), validOtp);
            return false;
        }
    }

    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must be called after each new adapter is set, because the click listener belongs to the
     * adapter instance.
     */
    public final void setUserSelectionListener() {
        if (userAdapter != null) {
            userAdapter.setOnItemClickListener((position, user, rootLayout) -> {
                onUserSelected(position, user, rootLayout);
            });
        }
    }

    /**
     * The watcher enables the validate button only while the field holds exactly 6 characters,
     * which matches the length isOtpValid requires.
     */
    public final void setupOtpField() {
        otpEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) ->
                onOtpEditorAction(v, actionId, event));
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // The button is disabled before every edit, and onTextChanged re-enables it if the
                // new text has 6 characters.
                validateOtpButton.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (otpEditText.getText().toString().length() == 6) {
                    validateOtpButton.setEnabled(true);
                    validateOtpButton.setImageResource(R.drawable.validate_otp_icon_enabled);
                } else {
                    validateOtpButton.setEnabled(false);
                    validateOtpButton.setImageResource(R.drawable.validate_otp_icon);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public final void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    /**
     * Counts 30000 ms in 1000 ms ticks, so the label runs from about 30 down to 1. Each tick
     * disables resend again, and onFinish turns both resend and Get OTP back on. Callers cancel
     * any previous timer first.
     */
    public final void startCountdown() {
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                disableResendButton();
                resendOtpCounter.setVisibility(View.VISIBLE);
                // Integer division rounds down, so 29500 ms remaining shows as 29.
                long secondsLeft = millisUntilFinished / 1000;
                String otpTiming = secondsLeft + " " +
                        LocalizedStrings.getInstance().getString("SECONDS");
                // The label is parsed as HTML, so the localized SECONDS text can carry markup.
                Spanned spanned = DeviceUtils.fromHtml(otpTiming);
                resendOtpCounter.setText(spanned);
            }

            @Override
            public void onFinish() {
                enableResendButton();
                enableGetOtpButton();
                resendOtpCounter.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * The countdown starts before the send request. This order lets a failed send stop it through
     * resetOtpState.
     */
    public void getOTPForMobileNumber(View view) {
        if (isMobileNumberValid()) {
            // mobileNumber was already set by isMobileNumberValid.
            mobileNumber = mobileNumberEditText.getText().toString();
            disableGetOtpButton();
            // Cancelling first keeps two timers from updating the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            startCountdown();
            new SendOtpTask().execute();
        } else {
            enableGetOtpButton();
            disableResendButton();
            String invalidMobileNumber =
                    LocalizedStrings.getInstance().getString("ENTER_VALID_MOBILE_NUMBER");
            ToastUtils.showToast(getApplicationContext(), invalidMobileNumber);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid_pass_search);
        initViews();
        setupToolbar();
        setupOtpField();
        // Resend stays off until a countdown finishes.
        disableResendButton();
    }

    /**
     * Restarts the 30-second countdown before posting. A failed resend does not cancel the timer,
     * but it re-enables the resend control.
     */
    public void resendOTP(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startCountdown();
        new ResendOtpTask().execute();
    }

    public void verifyOTP(View view) {
        // Re-running the number check refreshes mobileNumber from the field, so verification uses
        // the text shown at that moment.
        if (isMobileNumberValid() && isOtpValid()) {
            new VerifyOtpTask().execute();
        }
    }

    /**
     * Posts country code +91, the stored number and the session's auth details to the send
     * endpoint. It returns the raw response text, or "" if anything throws.
     */
    public class SendOtpTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... strings) {
            try {
                String mobileNumber = getMobileNumber();
                String url = UrlConstants.COVID_PASS_SEND_OTP_URL;
                Map<String, String> params = new HashMap<String, String>();
                params.put("country_code", "+91");
                params.put("mobile", mobileNumber);
                UserSession.addAuthDetails(params);
                AuthRequest apiRequest = new AuthRequest(url, params);
                String response = new NetworkRequestClient(apiRequest).postRequest().toString();
                Timber.d(CovidPassSearchActivity.class.getSimpleName() + " " + response);
                Timber.d("CovidPassAuthenticator: Non-SmartPhone User: Send Otp API response = " + response);
                return response;
            } catch (Exception | NetworkException e) {
                Timber.d(e.getMessage());
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            Timber.d(CovidPassSearchActivity.class.getSimpleName() + ": Send Otp" + result);
            hideLoading();
            // Re-enabled whatever the outcome, even while the countdown is still running after a
            // success.
            enableGetOtpButton();
            if (StringUtils.isEmpty(result)) {
                String errorMessage =
                        LocalizedStrings.getInstance().getString("SERVER_ERROR");
                ToastUtils.showToast(getApplicationContext(), errorMessage);
                resetOtpState();
            } else {
                try {
                    SendOtpResponse sendOtpResponse = new Gson().fromJson(result, SendOtpResponse.class);
                    Timber.d(CovidPassSearchActivity.class.getSimpleName() +
                            ": SendOtpPostExecute " + sendOtpResponse.getStatus() + sendOtpResponse.getContents());
                    // A missing status throws here and ends in the catch below, which shows
                    // SERVER_ERROR without resetting the OTP state.
                    if (sendOtpResponse.getStatus().equals("success")) {
                        // SUCCESS_OTP_SENT_ON is used as a format string filled with the mobile
                        // number.
                        String successMessage = String.format(
                                LocalizedStrings.getInstance().getString("SUCCESS_OTP_SENT_ON"),
                                getMobileNumber());
                        ToastUtils.showToast(getApplicationContext(), successMessage);
                        // The response contents become otpId for the later resend and verify
                        // requests.
                        setOtpId(sendOtpResponse.getContents());
                    } else {
                        String errorMessage =
                                LocalizedStrings.getInstance().getString("SERVER_ERROR");
                        // The server's own message is shown in place of the generic text when it
                        // is not empty.
                        if (StringUtils.isNotEmpty(sendOtpResponse.getMessage())) {
                            errorMessage = sendOtpResponse.getMessage();
                        }
                        resetOtpState();
                        ToastUtils.showToast(getApplicationContext(), errorMessage);
                    }
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    String errorMessage =
                            LocalizedStrings.getInstance().getString("SERVER_ERROR");
                    ToastUtils.showToast(getApplicationContext(), errorMessage);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }

    /**
     * Sends the same request as SendOtpTask plus the otp_id from the previous send.
     */
    public class ResendOtpTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... strings) {
            try {
                String mobileNumber = getMobileNumber();
                String otpId = getOtpId();
                String url = UrlConstants.COVID_PASS_RESEND_OTP_URL;
                Map<String, String> params = new HashMap<String, String>();
                params.put("country_code", "+91");
                params.put("mobile", mobileNumber);
                params.put("otp_id", otpId);
                UserSession.addAuthDetails(params);
                AuthRequest apiRequest = new AuthRequest(url, params);
                String response = new NetworkRequestClient(apiRequest).postRequest().toString();
                Timber.d("CovidPassAuthenticator: Non-SmartPhone User: Resend otp API response = " + response);
                return response;
            } catch (Exception | NetworkException e) {
                Timber.d(e.getMessage());
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            hideLoading();
            if (StringUtils.isEmpty(result)) {
                String serverErrorMessage =
                        LocalizedStrings.getInstance().getString("SERVER_ERROR");
                ToastUtils.showToast(getApplicationContext(), serverErrorMessage);
            } else {
                try {
                    ResendOtpResponse resendOtpResponse = new Gson().fromJson(result, ResendOtpResponse.class);
                    if (resendOtpResponse != null && resendOtpResponse.getStatus().equals("success")) {
                        String successMessage = String.format(
                                LocalizedStrings.getInstance().getString("SUCCESS_OTP_SENT_ON"),
                                getMobileNumber());
                        ToastUtils.showToast(getApplicationContext(), successMessage);
                        // The resend response carries the new id in its content field, and this
                        // replaces otpId.
                        setOtpId(resendOtpResponse.getContent());
                    } else {
                        String errorMessage =
                                LocalizedStrings.getInstance().getString("SERVER_ERROR");
                        if (resendOtpResponse != null && StringUtils.isNotEmpty(resendOtpResponse.getMessage())) {
                            errorMessage = resendOtpResponse.getMessage();
                        }
                        if (resendOtpResponse != null) {
                            Timber.d(CovidPassSearchActivity.class.getSimpleName() +
                                    ": Resend OTP " + resendOtpResponse.getMessage());
                        }
                        // After a failed resend the control is enabled at once, even though the
                        // restarted countdown disables it again on its next tick.
                        enableResendButton();
                        ToastUtils.showToast(getApplicationContext(), errorMessage);
                    }
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    // A response that cannot be parsed shows AUTHENTICATOR_HISTORY_ERROR rather
                    // than SERVER_ERROR.
                    String errorMessage =
                            LocalizedStrings.getInstance().getString("AUTHENTICATOR_HISTORY_ERROR");
                    ToastUtils.showToast(getApplicationContext(), errorMessage);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }

    /**
     * Posts the number, otpId and typed OTP. On success it swaps the screen into a list of the
     * matching users.
     */
    public class VerifyOtpTask extends AsyncTask<String, Void, String> {
        /**
         * Null until onPreExecute fills it; execute always runs onPreExecute on the calling thread
         * before doInBackground.
         */
        private String otp;

        @Override
        public String doInBackground(String... strings) {
            try {
                String mobileNumber = getMobileNumber();
                String otpId = getOtpId();
                Timber.d("CovidPassSearchActivity: Verify Otp content = " + otpId);
                String url = UrlConstants.COVID_PASS_VERIFY_OTP_URL;
                Map<String, String> params = new HashMap<String, String>();
                params.put("country_code", "+91");
                params.put("mobile", mobileNumber);
                params.put("otp_id", otpId);
                // The OTP is read from the field when the task starts, on the calling thread.
                params.put("otp", otp);
                UserSession.addAuthDetails(params);
                AuthRequest apiRequest = new AuthRequest(url, params);
                String response = new NetworkRequestClient(apiRequest).postRequest().toString();
                Timber.d("CovidPassAuthenticator: Non-SmartPhone User: Verify Covid User API response = " + response);
                return response;
            } catch (Exception | NetworkException e) {
                Timber.d(e.getMessage());
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            hideLoading();
            // Cancelling and then calling onFinish directly brings back the resend and Get OTP
            // controls and hides the counter immediately, whatever the result.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
            // Used as the default message for an empty result, a parse failure, or an error status
            // without a message.
            String connectivityError =
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
            if (StringUtils.isEmpty(result)) {
                ToastUtils.showToast(getApplicationContext(), connectivityError);
            } else {
                try {
                    VerfiyCovidUserResponse verifyCovidUserResponse =
                            new Gson().fromJson(result, VerfiyCovidUserResponse.class);
                    if (verifyCovidUserResponse == null) {
                        ToastUtils.showToast(getApplicationContext(),
                                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        return;
                    }
                    // Any status other than "error" is treated as success.
                    if (verifyCovidUserResponse.getStatus().equals("error")) {
                        if (StringUtils.isNotEmpty(verifyCovidUserResponse.getMessage())) {
                            connectivityError = verifyCovidUserResponse.getMessage();
                        }
                        Timber.d("CovidPassAuthenticator: Non-SmartPhone User: Verify_Covid_user error message = " +
                                connectivityError);
                        ToastUtils.showToast(getApplicationContext(), connectivityError);
                    } else {
                        // The list order is the account holder first, then related users. Because
                        // toUser is called before the null check on contents, missing contents
                        // throws and ends in the catch toast.
                        List<User> userList = new ArrayList<User>();
                        userList.add(verifyCovidUserResponse.getContents().toUser());
                        if (verifyCovidUserResponse.getContents() != null
                                && verifyCovidUserResponse.getContents().getRelationship() != null) {
                            userList.addAll(verifyCovidUserResponse.getContents().getRelationship());
                        }
                        contentView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(CovidPassSearchActivity.this));
                        // A fresh adapter is built on every success, so the click listener has to
                        // be attached again right after.
                        userAdapter = new UserListAdapter(userList);
                        recyclerView.setAdapter(userAdapter);
                        setUserSelectionListener();
                    }
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    ToastUtils.showToast(getApplicationContext(), connectivityError);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            otp = otpEditText.getText().toString();
            showLoading();
        }
    }
}
