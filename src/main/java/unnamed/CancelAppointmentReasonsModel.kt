package unnamed

/**
 * A reason the user can give for cancelling or rescheduling a consultation: the server's id for it
 * and its text ("Other" lets the user type their own text, which replaces it).
 */
data class CancelAppointmentReasonsModel(val id: Int, val reason: String)
