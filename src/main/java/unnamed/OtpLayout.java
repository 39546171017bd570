/*
 * Builds the login OTP entry in code rather than from a layout file. A vertical card holds the
 * sent-to message, the numeric code field, the countdown text and the resend, verify and
 * change-number links, and a progress spinner sits below the card. One OtpInputListener, given
 * through setActionListener, receives the field's keyboard action and the three link clicks. The
 * screen drives everything else through small setters and reads the code back with getOtpNo.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hh.healthhub.R;

/**
 * OTP entry of the login screen: the message naming the number, the code (login_otp_txt), the
 * resend countdown, and the resend, verify and "change number" actions.
 */
public class OtpLayout extends LinearLayout {
    /**
     * Wraps every entry view except the spinner, so the visibility that getOtpCartVisibility
     * reports covers the whole entry apart from progress.
     */
    public final LinearLayout otpCard;
    public final TextView messageView;
    public final EditText otpView;
    public final TextView timerView;
    public final TextView resendButton;
    public final TextView validateButton;
    public final TextView notReceivedView;
    public final ProgressBar progress;

    /**
     * Also an editor-action listener, so the same object handles the code field's keyboard action.
     */
    public interface OtpInputListener extends TextView.OnEditorActionListener {
        void onResendButtonClicked(View v);

        void onOtpValidationButtonClicked(View v);

        void onLoginOtpNotRecevedClicked(View v);
    }

    public OtpLayout(Context context, LayoutInflater inflater) {
        super(context);
        setOrientation(VERTICAL);
        otpCard = new LinearLayout(context);
        otpCard.setOrientation(VERTICAL);
        messageView = new TextView(context);
        otpView = new EditText(context);
        // Fixed resource ids let these views be found by id even though no layout file creates
        // them.
        otpView.setId(R.id.login_otp_txt);
        otpView.setInputType(InputType.TYPE_CLASS_NUMBER);
        timerView = new TextView(context);
        resendButton = new TextView(context);
        resendButton.setId(R.id.login_resend_otp);
        resendButton.setText(LocalizedStrings.getInstance().getString("RESEND_OTP"));
        validateButton = new TextView(context);
        validateButton.setId(R.id.login_verify_otp);
        validateButton.setText(LocalizedStrings.getInstance().getString("VERIFY"));
        notReceivedView = new TextView(context);
        notReceivedView.setId(R.id.login_change_number);
        notReceivedView.setText(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"));
        progress = new ProgressBar(context);
        // Starts hidden; stopProgress hides it again.
        progress.setVisibility(GONE);
        otpCard.addView(messageView);
        otpCard.addView(otpView);
        otpCard.addView(timerView);
        otpCard.addView(resendButton);
        otpCard.addView(validateButton);
        otpCard.addView(notReceivedView);
        addView(otpCard);
        addView(progress);
    }

    public void setActionListener(OtpInputListener listener) {
        otpView.setOnEditorActionListener(listener);
        // Calling setActionListener again replaces all four handlers with the new listener's.
        resendButton.setOnClickListener(listener::onResendButtonClicked);
        validateButton.setOnClickListener(listener::onOtpValidationButtonClicked);
        notReceivedView.setOnClickListener(listener::onLoginOtpNotRecevedClicked);
    }

    public void setOtpMessage(String phoneNumber) {
        // The localized message and the number are joined with one space, and the number is shown
        // unmasked.
        messageView.setText(LocalizedStrings.getInstance().getString("MESSAGE_OTP_SENT") + " " + phoneNumber);
    }

    public void setOtpText(String otp) {
        otpView.setText(otp);
    }

    public String getOtpNo() {
        // Surrounding spaces are trimmed, so " 1234 " reads as "1234"; an empty field gives "".
        return otpView.getText().toString().trim();
    }

    public void requestOtpFocus() {
        otpView.requestFocus();
    }

    public void clearOtpFocus() {
        otpView.clearFocus();
    }

    /**
     * True while the code field lacks focus, telling the caller that requestOtpFocus is still
     * needed.
     */
    public boolean needsFocus() {
        return !otpView.hasFocus();
    }

    public int getOtpCartVisibility() {
        return otpCard.getVisibility();
    }

    public void setResendButtonEnable(boolean enabled) {
        resendButton.setEnabled(enabled);
    }

    public void setNextOtpValidationButtonEnabled(boolean enabled) {
        validateButton.setEnabled(enabled);
    }

    public void setTimerText(CharSequence text) {
        timerView.setText(text);
    }

    /**
     * Only clears the countdown text; the resend link's state is left to setResendButtonEnable.
     */
    public void onTimerFinished() {
        timerView.setText("");
    }

    public void stopProgress() {
        progress.setVisibility(GONE);
    }
}
