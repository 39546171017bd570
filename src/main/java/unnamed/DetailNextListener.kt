package unnamed

/**
 * The booking host (MyConsultConfirmationDetailsActivity, ReceptionistAddDetailsActivity) as its
 * step fragments see it: personal details, confirmation and payment report their buttons here, and
 * the personal-details step asks the host to send or check the hospital id (UHID) OTP.
 */
interface DetailNextListener {
    fun onDetailsNextClicked()

    fun onConfirmClicked()

    fun onPayClicked(isChecked: Boolean)

    fun onPayWithSlotClicked(isChecked: Boolean, slotId: Int)

    fun onCancelPaymentClicked()

    fun onSendOtp(mrn: String)

    fun onVerifyOtp(mrn: String, otp: String)
}
