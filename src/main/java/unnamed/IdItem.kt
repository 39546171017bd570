package unnamed

/** One of the user's ids offered in the manage-ids selection (ManageIdsActivity): its id and name. */
data class IdItem(val id: String? = null, val name: String? = null)
