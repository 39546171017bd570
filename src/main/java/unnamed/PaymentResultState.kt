package unnamed

/**
 * Outcome of the booking's payment request. An empty message means the booking was accepted and
 * carries its appointment and order ids; otherwise statusCode tells the failure (406 shown in the
 * payment step, 440 an expired session).
 */
class PaymentResultState(
    private val message: String,
    private val statusCode: Int = 0,
    private val appointmentId: Int = 0,
    private val orderId: String = ""
) {

    fun getMessage(): String = message

    fun getStatusCode(): Int = statusCode

    fun getAppointmentId(): Int = appointmentId

    fun getOrderId(): String = orderId
}
