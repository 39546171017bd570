/*
 * Runs the OTP step of the forgot-PIN flow: it reads the request details from the arguments in
 * onCreate, then in onCreateView takes the host as OtpCallback, builds a 30-second countdown that
 * locks the resend link, binds the views and starts that countdown. Resends go through
 * MpinApi.submitOtpDetails, which on success stores the new otpId, reports it and restarts the
 * countdown. Verification goes through MpinApi.verifyMobileOtp and hands the accepted code to the
 * host. Between onStart and onStop, two receivers can fill the OTP field automatically. Every
 * network callback closes the progress dialog and then posts its view changes through
 * AppUtils2.runOnUiThread.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.utils.SmsReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.AlertDialogUtils;
import unnamed.Consent;
import unnamed.DeviceUtils;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.MpinApi;
import com.google.android.gms.tasks.Task;
import unnamed.TextUtils2;
import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Second step of the forgot-PIN flow. It collects the OTP, sends and resends it, and passes the
 * verified code to OtpCallback. The object returned by getActivity() must implement OtpCallback, or the
 * cast in onCreateView throws ClassCastException.
 */
public class ForgotPinOTPFragment extends Fragment {

    /**
     * Matches the Play services SMS retriever broadcast; smsReceiver is registered against this
     * filter on the activity in onStart and unregistered in onStop.
     */
    public final IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    public final SmsReceiver smsReceiver = new SmsReceiver(true);

    /**
     * These seven fields are filled by ButterKnife.bind in onCreateView, so they are null before
     * the view exists.
     */
    @BindView(R.id.forgot_pin_otp)
    public EditText editTextOTP;
    @BindView(R.id.forgot_pin_not_receive_otp)
    public TextView textViewOTPNotReceived;
    @BindView(R.id.forgot_pin_resend_otp)
    public TextView textViewResendOTP;
    @BindView(R.id.forgot_pin_otp_status)
    public TextView textViewStatus;
    @BindView(R.id.resend_otp_timer_text)
    public TextView mLoginResendOtpText;
    @BindView(R.id.forgot_pin_otp_next)
    public TextView buttonNext;
    @BindView(R.id.otp_text)
    public TextView otpText;

    /**
     * Found by hand in setupViews rather than bound; setTexts and showStatus both need it set
     * first.
     */
    public ScrollView scrollView;

    /**
     * Created in onCreate; showProgress and dismissProgress check isShowing, so repeated calls do
     * not open or close it twice.
     */
    public LoadingDialog progressDialog;

    /**
     * Serves both as the input cap in setupViews and as the minimum length checked in submitOtp,
     * so together they accept exactly six characters.
     */
    public final int otpLength = 6;
    /**
     * Starts at -1, is overwritten by readArguments, and is replaced again by the id in each
     * successful resend response before it is reported through onOtpIdReceived.
     */
    public int otpId = -1;
    /**
     * This field, countryCode, dob and emailId are copied from the arguments and passed unchanged
     * to the MpinApi calls.
     */
    public String mobileNo;
    public String countryCode;
    public String dob;
    public String emailId;

    /**
     * Set from the host activity in onCreateView and cleared in onDetach.
     */
    public OtpCallback callback;

    /**
     * Holds the open "didn't receive OTP" prompt, or null when there is none; dismissConfirmDialog
     * closes it and resets it to null.
     */
    public AlertDialogFragment confirmDialog;
    /**
     * Rebuilt on each onCreateView and dropped in onDetach; startTimer and cancelTimer do nothing
     * while it is null.
     */
    public CountDownTimer timer;
    // Fills in the OTP delivered through the local "OtpReceived" broadcast
    public final BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code has arrived, so any open resend prompt is closed before the field is
            // filled.
            dismissConfirmDialog();
            String otp = intent.getStringExtra("OTP");
            // setText fires the TextWatcher from setupViews, which clears the status line and
            // centres the text.
            editTextOTP.setText(otp);
        }
    };

    /**
     * The host gets onResendConfirmed when the user answers Yes in the prompt, onOtpIdReceived
     * with the new id after a resend, and onOtpVerified with the field text after the server
     * accepts it.
     */
    public interface OtpCallback {
        void onResendConfirmed();
        void onOtpVerified(String otp);
        void onOtpIdReceived(int otpId);
    }

    private void setStatusOf(String status) {
        showStatus(status);
    }

    /**
     * Both Task listeners only log; if the retriever fails to start, manual entry still works.
     */
    private static void onSmsStarted(Void aVoid) {
        Logger3.log("Successfully started SmsReceiver");
    }

    private static void onSmsStartFailed(Exception e) {
        Logger3.log("Failed to start SmsReceiver");
    }

    /**
     * Only the Done action submits; returning false for other actions leaves them to the
     * EditText's default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils2.hideKeyboard(getActivity(), editTextOTP);
            submitOtp();
            return true;
        }

        return false;
    }

    /**
     * A tap anywhere in the container refocuses the OTP field; returning false leaves the touch
     * unconsumed.
     */
    private boolean onContainerTouch(View v, MotionEvent event) {
        editTextOTP.requestFocus();
        AppUtils2.refocusEditTextDelayed(editTextOTP);
        return false;
    }

    /**
     * Any earlier prompt is closed first, so at most one exists at a time.
     */
    private void onNotReceivedClick(View v) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Forgot PIN Didn't Receive OTP Clicked");
        AppUtils2.hideKeyboard(getActivity(), editTextOTP);
        dismissConfirmDialog();

        ActivityCallback activityCallback = new ActivityCallback() {

            // Only Yes does anything: it stops the countdown and hands the resend to the host. The
            // other buttons and dismiss do nothing.
            @Override
            public void onPositiveClick() {
                cancelTimer();
                if (getCallback() != null)
                    getCallback().onResendConfirmed();
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        };

        confirmDialog = AlertDialogUtils.showAlertDialogFull(getActivity(), activityCallback
                , R.drawable.dialog_alert, null, LocalizedStrings.getInstance()
                        .getString("CONFIRMATION_OTP_WAITING_MOBILE_NUMBER"),
                LocalizedStrings.getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"), 0, false);
        // Not cancelable, so back or an outside tap cannot close it without an answer.
        confirmDialog.setCancelable(false);
    }

    private void onNextClick(View v) {
        submitOtp();
    }


    /**
     * The countdown is stopped here and restarted at the full 30 s only when the resend succeeds.
     */
    private void onResendClick(View v) {
        cancelTimer();
        requestOtp();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    /**
     * Skipped when the dialog is not showing or the activity is gone or finishing.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound fields.
     */
    public final void setupViews(View root) {

        scrollView = root.findViewById(R.id.otp_scroll);

        // LengthFilter caps the field at otpLength; for example, pasting eight digits into an
        // empty field keeps the first six.
        editTextOTP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpLength)});
        editTextOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the previous status or error message.
                setStatusOf("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text is centred; an empty field goes back to left alignment for the hint.
                if (editable.length() > 0) {
                    editTextOTP.setGravity(Gravity.CENTER);
                } else {
                    editTextOTP.setGravity(Gravity.LEFT);
                }
            }
        });
        editTextOTP.setOnEditorActionListener(this::onEditorAction);

        RelativeLayout container = root.findViewById(R.id.forgot_pin_otp_container);
        container.setOnTouchListener(this::onContainerTouch);

        textViewOTPNotReceived.setOnClickListener(this::onNotReceivedClick);
        textViewResendOTP.setOnClickListener(this::onResendClick);
        buttonNext.setOnClickListener(this::onNextClick);

        editTextOTP.requestFocus();
        AppUtils2.refocusEditTextDelayed(editTextOTP);

        setTexts();

    }

    /**
     * Needs scrollView set, because reg_txt is looked up under it.
     */
    public final void setTexts() {
        ((TextView) scrollView.findViewById(R.id.reg_txt)).setText(LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP"));
        editTextOTP.setHint(LocalizedStrings.getInstance().getString("ENTER_OTP"));
        textViewResendOTP.setText(LocalizedStrings.getInstance().getString("RESEND_OTP"));
        // OR-ing in UNDERLINE_TEXT_FLAG adds an underline and keeps the existing paint flags.
        textViewResendOTP.setPaintFlags(textViewResendOTP.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        buttonNext.setText(LocalizedStrings.getInstance().getString("NEXT"));
        otpText.setText(LocalizedStrings.getInstance().getString("MESSAGE_OTP_SENT"));
        textViewOTPNotReceived.setText(LocalizedStrings.getInstance().getString("CONFIRMATION_NOT_RECEIVE_OTP"));
    }

    /**
     * getArguments must be non-null; getInt returns 0 when "otpId" is absent, which replaces the
     * -1 default.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        otpId = args.getInt("otpId");
        mobileNo = args.getString("mobileNo");
        countryCode = args.getString("countryCode");
        dob = args.getString("dob");
        emailId = args.getString("email_id");
    }

    public final void clearOtp() {
        if (editTextOTP != null) {
            editTextOTP.setText("");
        }
    }

    /**
     * Steps run in order: network check, progress, clear status, start the SMS retriever, then
     * send the request, so the retriever is already listening when the message arrives.
     */
    public final void requestOtp() {
        if (!AppUtils2.isNetworkAvailable(getActivity())) {
            AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        Analytics2.trackEvent(DownloadMessages.decodedText7, DownloadMessages.decodedText29, 0L);
        showProgress();
        setStatusOf("");

        startSmsRetriever();

        MpinApi.submitOtpDetails(otpId, dob, mobileNo, countryCode, emailId, new Consent() {

            private void handleRequestSuccess(Object result) {
                setStatusOf("");
                // "contents" holds the new id as a string, for example "4821" becomes 4821; it is
                // stored and reported before the countdown restarts.
                JSONObject jsonObject = (JSONObject) result;
                if (jsonObject.has("contents")) {
                    try {
                        otpId = Integer.parseInt(jsonObject.getString("contents"));
                        getCallback().onOtpIdReceived(otpId);
                    } catch (JSONException e) {
                        Logger3.logException(e);
                    }
                }
                // Runs even without a "contents" key, so a successful response always restarts the
                // countdown.
                startTimer();
            }

            private void handleRequestError(String errorMsg) {
                setStatusOf(errorMsg);
            }

            @Override
            public void onSuccess(final Object result) {
                dismissProgressOf(ForgotPinOTPFragment.this);
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, () -> handleRequestSuccess(result));
            }

            @Override
            public void onStatus(final String errorMsg, Object errorResult) {
                dismissProgressOf(ForgotPinOTPFragment.this);
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, () -> handleRequestError(errorMsg));
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                dismissProgressOf(ForgotPinOTPFragment.this);
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, () -> handleRequestError(errorMsg));
            }
        });
    }

    /**
     * A non-empty message also scrolls to the bottom so it is visible; an empty string only clears
     * the line.
     */
    public final void showStatus(String status) {
        textViewStatus.setText(status);
        if (status.length() > 0) {
            AppUtils2.scrollToBottom(scrollView);
        }
    }

    /**
     * CountDownTimer.start begins again from the full 30 000 ms rather than resuming.
     */
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public final void startSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener(ForgotPinOTPFragment::onSmsStarted);
        task.addOnFailureListener(ForgotPinOTPFragment::onSmsStartFailed);
    }


    /**
     * With the six-character cap, this passes only when exactly six characters are present;
     * whether they are digits is not checked here.
     */
    public final void submitOtp() {

        if (editTextOTP.getText().toString().length() < otpLength) {
            showStatus(LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP"));
        } else {
            verifyOtp();
        }
    }

    /**
     * On success the countdown is cancelled and the host gets the code. onStatus clears the field
     * and shows the server message; onFailure only clears the field.
     */
    public final void verifyOtp() {

        if (!AppUtils2.isNetworkAvailable(getActivity())) {
            AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        showProgress();

        setStatusOf("");

        // Captured for the request; the success handler reads the field again rather than using
        // this value.
        final String otp = editTextOTP.getText().toString();

        MpinApi.verifyMobileOtp(otp, otpId, mobileNo, countryCode, new Consent() {

            private void handleVerifyError(String errorMsg) {
                clearOtpOf(ForgotPinOTPFragment.this);
                setStatusOf(errorMsg);
            }

            private void handleVerifySuccess() {
                // Passes the field's text as it is when the response is handled.
                getCallback().onOtpVerified(editTextOTP.getText().toString());
                setStatusOf("");
            }

            @Override
            public void onSuccess(Object result) {
                dismissProgressOf(ForgotPinOTPFragment.this);
                cancelTimer();
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, () -> handleVerifySuccess());
            }

            @Override
            public void onStatus(final String errorMsg, Object errorResult) {
                dismissProgressOf(ForgotPinOTPFragment.this);
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, () -> handleVerifyError(errorMsg));
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                dismissProgressOf(ForgotPinOTPFragment.this);
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, () -> clearOtpOf(ForgotPinOTPFragment.this));
            }
        });
    }

    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }


    /**
     * Arguments are read here, before onCreateView, so otpId and the contact details are ready
     * when the views are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();

        progressDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cast again each time the view is created, which restores the callback that onDetach
        // cleared.
        callback = (OtpCallback) getActivity();

        // Runs 30 000 ms with a tick every 1 000 ms; the label shows whole seconds left by integer
        // division, for example 12 700 ms shows 12.
        timer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // While the countdown runs, the resend link is disabled and dimmed to 0.6 alpha,
                // and the countdown label is visible.
                textViewResendOTP.setEnabled(false);
                textViewResendOTP.setAlpha(0.6f);
                mLoginResendOtpText.setVisibility(View.VISIBLE);
                String messageWithTimer = String.format(
                        TextUtils2.normalizeFormat(LocalizedStrings.getInstance().getString("MESSAGE_TIMER_DYNAMIC_LABEL"))
                        , millisUntilFinished / 1000);
                mLoginResendOtpText.setText(DeviceUtils.fromHtml(messageWithTimer));
            }

            // At zero the resend link is enabled and opaque again, and the countdown label is
            // hidden.
            public void onFinish() {
                textViewResendOTP.setEnabled(true);
                textViewResendOTP.setAlpha(1);
                mLoginResendOtpText.setVisibility(View.GONE);
            }
        };
        View root = inflater.inflate(R.layout.fragment_forgot_pin_otp, container, false);

        // Binding must come before setupViews, which reads the bound fields.
        ButterKnife.bind(this, root);
        setupViews(root);

        // The countdown starts as soon as the view is created, so a resend cannot be sent in the
        // first 30 s.
        startTimer();

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the ticks and then drops the timer and the host reference.
        cancelTimer();
        timer = null;
        callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each registration here has a matching unregister in onStop, so the receivers act only
        // while the fragment is started.
        getActivity().registerReceiver(smsReceiver, smsFilter);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(otpReceiver,
                new IntentFilter("OtpReceived"));
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(smsReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
    }

    private static void dismissProgressOf(ForgotPinOTPFragment m) {
        m.dismissProgress();
    }

    private OtpCallback getCallback() {
        return callback;
    }

    private static void clearOtpOf(ForgotPinOTPFragment m) {
        m.clearOtp();
    }
}
