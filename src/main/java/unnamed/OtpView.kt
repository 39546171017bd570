package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.hh.healthhub.R

/**
 * OTP step of adding a member by mobile number: where the OTP went, the OTP field, the resend
 * countdown text (the screen runs the timer and sets its text here) and the validate button. The
 * buttons go to the Listener.
 */
class OtpView(context: Context, inflater: LayoutInflater) : LinearLayout(context) {

    interface Listener {
        fun onOtpValidationButtonClicked(view: View)
        fun onResendButtonClicked(view: View)
    }

    private val messageView: TextView
    private val otpEdit: EditText
    private val timerText: TextView
    private val resendButton: TextView
    private val validatingProgress: ProgressBar
    private val validateButton: Button
    private var timerRunning = false

    init {
        inflater.inflate(R.layout.family_otp_view, this, true)
        messageView = findViewById(R.id.otp_message)
        otpEdit = findViewById(R.id.otp_edit)
        timerText = findViewById(R.id.otp_timer_text)
        resendButton = findViewById(R.id.resend_otp_button)
        validatingProgress = findViewById(R.id.otp_validating_progress)
        validateButton = findViewById(R.id.validate_otp_button)
        otpEdit.hint = LocalizedStrings.getInstance().getString("ENTER_OTP")
        resendButton.text = LocalizedStrings.getInstance().getString("RESEND_OTP")
        validateButton.text = LocalizedStrings.getInstance().getString("SUBMIT")
    }

    fun setActionListener(listener: Listener) {
        validateButton.setOnClickListener { listener.onOtpValidationButtonClicked(it) }
        resendButton.setOnClickListener { listener.onResendButtonClicked(it) }
    }

    fun getOtpNo(): String = otpEdit.text.toString().trim()

    fun setOtpText(text: String) {
        otpEdit.setText(text)
    }

    fun clearOtp() {
        otpEdit.setText("")
        validatingProgress.visibility = View.GONE
    }

    /** "OTP sent on" the masked mobile number. */
    fun setOtpMessage(mobileNumber: String) {
        showMessage(AppUtils2.maskCharactersInRange(context, mobileNumber, 2, 2))
    }

    /** "OTP sent on" for an OTP asked by Jio Health Hub id: the id is shown as entered. */
    fun setOtpMessageForJHHID(jioId: String) {
        showMessage(jioId)
    }

    private fun showMessage(target: String) {
        messageView.visibility = View.VISIBLE
        messageView.text = String.format(LocalizedStrings.getInstance().getString("SUCCESS_OTP_SENT_ON"), target)
    }

    fun hideOtpMessage() {
        messageView.visibility = View.GONE
    }

    /** Validation ended (enabled) or started (disabled); the progress shows only while validating. */
    fun setNextOtpValidationButtonEnabled(enabled: Boolean) {
        validateButton.isEnabled = enabled
        if (enabled) validatingProgress.visibility = View.GONE
    }

    fun showValidating() {
        validatingProgress.visibility = View.VISIBLE
    }

    fun setResendButtonEnable(enabled: Boolean) {
        resendButton.isEnabled = enabled
        resendButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** One tick of the screen's resend countdown. */
    fun setResendTimerText(text: CharSequence) {
        timerRunning = true
        timerText.visibility = View.VISIBLE
        timerText.text = text
    }

    /** The countdown ended. */
    fun resetTimerText() {
        timerRunning = false
        timerText.text = ""
        timerText.visibility = View.GONE
    }

    fun isTimerRunning(): Boolean = timerRunning

    fun stopResendCountdown() {
        resetTimerText()
    }
}
