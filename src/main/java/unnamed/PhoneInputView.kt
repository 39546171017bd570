package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R

/**
 * First step of adding a member by mobile number: the mobile number (with the country code) or
 * the member's Jio Health Hub id, entered in two halves. The send button goes to the Listener.
 */
class PhoneInputView(context: Context, inflater: LayoutInflater?) : LinearLayout(context) {

    interface Listener {
        fun onSendMobileNoClick(view: View)
    }

    val phoneView: View
    var phoneNoView: EditText? = null
    var jioIdViewjioIdViewFirstHalf: EditText? = null
    var jioIdViewjioIdViewSecondHalf: EditText? = null
    private val countryCodeView: TextView
    private val sendButton: Button

    init {
        (inflater ?: LayoutInflater.from(context)).inflate(R.layout.family_phone_input_view, this, true)
        phoneView = findViewById(R.id.phone_input_layout)
        phoneNoView = findViewById(R.id.phone_number_edit)
        jioIdViewjioIdViewFirstHalf = findViewById(R.id.jio_id_first_half)
        jioIdViewjioIdViewSecondHalf = findViewById(R.id.jio_id_second_half)
        countryCodeView = findViewById(R.id.country_code_text)
        sendButton = findViewById(R.id.send_otp_button)
        phoneNoView?.hint = LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER")
        sendButton.text = LocalizedStrings.getInstance().getString("NEXT")
        resetFields()
    }

    /** The mobile number as entered, trimmed. */
    val phoneNoText: String
        get() = phoneNoView?.text?.toString()?.trim() ?: ""

    /** The country code shown before the number (the signed-in user's). */
    val countryCode: String
        get() = countryCodeView.text.toString()

    /** The Jio Health Hub id: both halves joined, "" when none is entered. */
    val jioIdText: String
        get() = (jioIdViewjioIdViewFirstHalf?.text?.toString()?.trim() ?: "") +
                (jioIdViewjioIdViewSecondHalf?.text?.toString()?.trim() ?: "")

    fun setButtonClickListener(listener: Listener) {
        sendButton.setOnClickListener { listener.onSendMobileNoClick(it) }
    }

    /** Back to the starting state: the user's country code and the send button enabled. */
    fun resetFields() {
        countryCodeView.text = UserSession.countryCode ?: ""
        resetState()
    }

    /** Lets the number be sent again. */
    fun resetState() {
        sendButton.isEnabled = true
    }
}
