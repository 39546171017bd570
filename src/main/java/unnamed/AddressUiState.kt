package unnamed

/** The address fields a looked-up place or pincode fills on the add-doctor form. */
class AddressUiState(private val city: String?, private val state: String?, private val locality: String?) {
    fun city(): String? = city
    fun state(): String? = state
    fun locality(): String? = locality
}
