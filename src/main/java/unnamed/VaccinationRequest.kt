package unnamed

/**
 * The expression-of-interest request (EOIWebViewActivity): the source and the user's Jio id, the
 * contact details the corporate listed (email, name, phone; "" for none) and the user's tags
 * joined with "~", or the access type when the user has none.
 */
class VaccinationRequest(
    val sourceId: String,
    val jioId: String,
    val email: String,
    val name: String,
    val phone: String,
    val tags: String
)
