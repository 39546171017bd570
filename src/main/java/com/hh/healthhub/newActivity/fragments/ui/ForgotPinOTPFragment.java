/*
 * Drives the second step of a PIN reset: the user enters a six-character one-time code, can ask
 * for a resend once a 30-second countdown ends, or can report that the code never came. Bundle
 * arguments (otpId, mobile number, country code, birth date, email) feed the ForgotPinApi resend
 * and verify calls, and a successful resend replaces otpId. Results go back to the host activity
 * through OtpListener. A code can also arrive as a local "OtpReceived" broadcast that fills the
 * field. The SMS receiver and the local receiver are registered in onStart and removed in onStop.
 */
package com.hh.healthhub.newActivity.fragments.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.hh.healthhub.newActivity.utils.SmsReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogFragment;
import unnamed.AnalyticsEvents;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ApiCallback;
import unnamed.DeviceUtils;
import unnamed.DialogActionListener;
import unnamed.DialogUtils;
import unnamed.ForgotPinApi;
import unnamed.FormatUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PreferenceKeys;
import unnamed.PreferenceStore;
import unnamed.PushTopicManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class ForgotPinOTPFragment extends Fragment {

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

    public LoadingDialog progressDialog;
    public AlertDialogFragment pendingDialog;
    /**
     * Set in onAttach and cleared in onDetach, so every callback that can run after detach checks
     * it for null before use.
     */
    public OtpListener otpListener;
    public ScrollView scrollView;
    public String mobileNo, countryCode, dob, emailId;
    /**
     * Built in onAttach and first started in onCreateView. It restarts after a successful resend
     * and is cancelled on a resend click, on a successful verify, on the confirm dialog's positive
     * click and in onDetach.
     */
    public CountDownTimer otpTimer;

    /**
     * Matches the action that Play services' SmsRetriever broadcasts for a captured SMS; such
     * broadcasts come only after startSmsRetriever has been called.
     */
    public IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    public SmsReceiver smsReceiver = new SmsReceiver(true);

    /**
     * Stays -1 until readArguments copies the bundle's value; Bundle.getInt gives 0 when the key
     * is absent.
     */
    public int otpId = -1;
    /**
     * The input length filter and verifyOtpInput both use this value, so together they let only
     * codes of exactly six characters through.
     */
    public final int otpLength = 6;

    public interface OtpListener {

        void onMobileNumberConfirmed();

        void onOtpIdReceived(int otpId);

        void onOtpVerified(String otp);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement OtpListener.
        otpListener = (OtpListener)activity;

        // Counts down 30 s in 1 s ticks. While it runs, the resend link is disabled and dimmed;
        // onFinish re-enables it and hides the countdown label.
        otpTimer = new CountDownTimer(30000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {


             textViewResendOTP.setEnabled(false);
             textViewResendOTP.setAlpha((float)0.6);
             mLoginResendOtpText.setVisibility(View.VISIBLE);

             // Remaining seconds use integer division, so 29,400 ms left shows as 29. The
             // localized template passes through FormatUtils.toFormatString before String.format,
             // and the result is rendered as HTML.
             Spanned STextWithTime = DeviceUtils.fromHtml(String.format(FormatUtils.toFormatString(LocalizedStrings.getInstance().getString("MESSAGE_TIMER_DYNAMIC_LABEL")) ,(millisUntilFinished / 1000L)));

             mLoginResendOtpText.setText(STextWithTime);
            }

            @Override
            public void onFinish() {
                textViewResendOTP.setEnabled(true);
                textViewResendOTP.setAlpha((float)1);
                mLoginResendOtpText.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view exists, so otpId and the contact details are ready
        // for every later API call.
        readArguments();

        progressDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_forgot_pin_otp, container ,false);
        ButterKnife.bind(this, view);
        setupViews(view);
        // Starts the first countdown as soon as the view is built; this relies on onAttach having
        // created otpTimer.
        startTimer();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelTimer();
        // With both fields null, startTimer, cancelTimer and the listener checks do nothing for
        // any callback that arrives late.
        otpTimer = null;
        otpListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister calls in onStop; Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().registerReceiver(smsReceiver, smsFilter);
        IntentFilter intentFilter = new IntentFilter("OtpReceived");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(otpReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(smsReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
    }

    public final void clearOtpField() {
        if (editTextOTP != null){
            editTextOTP.setText("");
        }
    }

    public void cancelTimer(){
        if (otpTimer != null) {
            otpTimer.cancel();
        }
    }

    public void startTimer(){
        if (otpTimer != null) {
            otpTimer.start();
        }
    }

    public void dismissPendingDialog() {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        // The reference is always cleared, so a second call does nothing and a new dialog never
        // stacks over an old one.
        pendingDialog = null;
    }

    public final void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                // Shows the dialog only when it is hidden and the activity is present and not
                // finishing, so repeated calls do not reopen it.
                if (!(getActivity() == null || getActivity().isFinishing())) {
                    progressDialog.show();
                }
            }
        }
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

    public final void setupViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.otp_scroll);

        // Caps the field at otpLength characters, which also trims longer text set from the
        // broadcast receiver.
        editTextOTP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpLength)});
        editTextOTP.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous error or status message.
                showStatus("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed code is centred; an empty field, which shows its hint, is left-aligned.
                if (s.length() > 0) {
                    editTextOTP.setGravity(Gravity.CENTER);
                }
                else {
                    editTextOTP.setGravity(Gravity.LEFT);
                }
            }
        });

        editTextOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action hides the keyboard and submits. Returning false leaves
                // every other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(getActivity(), editTextOTP);
                    verifyOtpInput();
                    return true;
                }

                return false;
            }
        });

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.forgot_pin_otp_container);
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // show keyboard when user touches the container around the edit text
                editTextOTP.requestFocus();
                AppUtils.showKeyboard(editTextOTP);
                // Returning false lets the touch go on to the layout's normal handling.
                return false;
            }
        });

        textViewOTPNotReceived.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PushTopicManager.getInstance().logEvent(AnalyticsEvents.OTP_NOT_RECEIVED_CLICK);
                AppUtils.hideKeyboard(getActivity(), editTextOTP);
                dismissPendingDialog();
                // Asks the user to confirm the mobile number. setCancelable(false) below means
                // only the dialog's buttons can close it.
                pendingDialog = DialogUtils.showAlertDialog(
                        getActivity(),
                        new DialogActionListener() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onPositiveClick() {
                                // Stops the countdown before handing control to the activity
                                // through onMobileNumberConfirmed.
                                cancelTimer();
                                if (otpListener != null){
                                    otpListener.onMobileNumberConfirmed();
                                }
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onNeutralClick() {

                            }
                        },
                        R.drawable.dialog_alert,
                        null,
                        LocalizedStrings.getInstance().getString("CONFIRMATION_OTP_WAITING_MOBILE_NUMBER"),
                        LocalizedStrings.getInstance().getString("YES"),
                        LocalizedStrings.getInstance().getString("NO"),
                        0,
                        false
                );
                pendingDialog.setCancelable(false);
            }
        });

        textViewResendOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel does not call onFinish, so the link keeps its enabled state; a failed
                // resend leaves it clickable for another try.
                cancelTimer();
                resendOtp();
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyOtpInput();
            }
        });

        editTextOTP.requestFocus();
        AppUtils.showKeyboard(editTextOTP);

        // Must run after scrollView is assigned above, because setLocalizedText finds its heading
        // through scrollView.
        setLocalizedText();
    }

    public final void setLocalizedText(){
        ((TextView) scrollView.findViewById(R.id.reg_txt)).setText(LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP"));

        editTextOTP.setHint(LocalizedStrings.getInstance().getString("ENTER_OTP"));

        textViewResendOTP.setText(LocalizedStrings.getInstance().getString("RESEND_OTP"));
        // ORs in the underline flag so the existing paint flags are kept.
        textViewResendOTP.setPaintFlags(textViewResendOTP.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        buttonNext.setText(LocalizedStrings.getInstance().getString("NEXT"));

        otpText.setText(LocalizedStrings.getInstance().getString("MESSAGE_OTP_SENT"));
        textViewOTPNotReceived.setText(LocalizedStrings.getInstance().getString("CONFIRMATION_NOT_RECEIVE_OTP"));
    }

    public final void readArguments() {
        Bundle args = getArguments();
        // getArguments must return a bundle here. Missing keys give 0 for getInt and null for
        // getString.
        otpId = args.getInt("otpId");

        mobileNo = args.getString("mobileNo");
        countryCode = args.getString("countryCode");
        dob = args.getString("dob");
        emailId = args.getString("email_id");
    }

    public final void resendOtp() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        PreferenceStore.putLong(PreferenceKeys.APP_PREFERENCES, PreferenceKeys.OTP_RESEND_TIME, 0L);

        showProgressDialog();
        showStatus("");

        // The SMS retriever starts before the request, so it is already listening when the new
        // message arrives.
        startSmsRetriever();

        ForgotPinApi.resendOtp(otpId, dob, mobileNo, countryCode, emailId, new ApiCallback() {
            @Override
            public void onFailure(String requestId, Exception e) {
                // Each callback dismisses the progress dialog first and hands its UI work to
                // AppUtils2.runOnUiThread. A connectivity failure shows a fixed message; a server
                // error shows the server's own text.
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        showStatus(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                });
            }

            @Override
            public void onError(final String e, Object data) {
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        showStatus(e);
                    }
                });
            }

            @Override
            public void onSuccess(final Object result) {
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        showStatus("");
                        JSONObject response = (JSONObject) result;
                        if (response.has("contents")) {
                            try {
                                // The "contents" string is parsed as the new otpId, which replaces
                                // the old one for later verification and is passed to the
                                // activity. A response without "contents" keeps the old id.
                                otpId = Integer.parseInt(response.getString("contents"));

                                if (otpListener != null) {
                                    otpListener.onOtpIdReceived(otpId);
                                }
                            } catch (JSONException e) {
                                AppLogger.logException(e);
                            }
                        }

                        // The countdown restarts after any successful response, whether or not a
                        // new id came back.
                        startTimer();
                    }
                });
            }
        });
    }

    public final void verifyOtpInput() {
        String otp = editTextOTP.getText().toString();

        // Together with the six-character filter, this rejects 0 to 5 characters (for example
        // "12345") and lets only six through; the characters themselves are not checked here.
        if (otp.length() < otpLength) {
            showStatus(LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP"));
            return;
        }
        else {
            submitOtp();
        }
    }

    public final void submitOtp() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showToast(getActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        showProgressDialog();
        showStatus("");

        ForgotPinApi.verifyOtp(editTextOTP.getText().toString(), otpId, mobileNo, countryCode, new ApiCallback() {
            @Override
            public void onFailure(String requestId, Exception e) {
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure only clears the field and shows no status text. A
                        // server error also shows its message.
                        clearOtpField();
                    }
                });
            }

            @Override
            public void onError(final String e, Object data) {
                dismissProgressDialog();
                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        clearOtpField();
                        showStatus(e);
                    }
                });
            }

            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                // Stops the countdown as soon as the code is accepted. The runnable reads the
                // field text again and passes it to onOtpVerified.
                cancelTimer();

                AppUtils2.runOnUiThread(ForgotPinOTPFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        if (otpListener != null) {
                            otpListener.onOtpVerified(editTextOTP.getText().toString());
                        }

                        showStatus("");
                    }
                });
            }
        });
    }

    public final void showStatus(String status) {
        textViewStatus.setText(status);
        // An empty status just clears the label. A non-empty one scrolls to the bottom so the
        // message is in view.
        if (status.length() > 0) {
            AppUtils.scrollToBottom(scrollView);
        }
    }

    /**
     * Starts listening for the incoming OTP SMS.
     */
    public final void startSmsRetriever() {
        // The outcome is only logged; neither success nor failure changes the screen.
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                AppLogger.debug("Successfully started SmsReceiver");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                AppLogger.debug("Failed to start SmsReceiver");
            }
        });
    }

    /**
     * Receives the "OtpReceived" local broadcast registered in onStart. It closes any open
     * not-received dialog and puts the "OTP" extra into the field, where the length filter and
     * text watcher apply; the user still has to submit the code.
     */
    public BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissPendingDialog();
            String message = intent.getStringExtra("OTP");
            editTextOTP.setText(message);
        }
    };

}
