package unnamed

/**
 * Outcome of sending or verifying the hospital's OTP for a patient's UHID/MRN: whether it
 * succeeded, and the message to show.
 */
class OtpResultState(private val success: Boolean?, private val message: String?) {

    fun isSuccess(): Boolean? = success

    fun getMessage(): String? = message
}
