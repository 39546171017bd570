package unnamed

/**
 * Outcome of a booking call that returns no data (releasing or changing the blocked slot): whether
 * it succeeded, and the server's or the error's message.
 */
class ApiResultState(private val success: Boolean?, private val message: String?) {

    fun isSuccess(): Boolean? = success

    fun getMessage(): String? = message
}
