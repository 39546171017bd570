package unnamed

/** The user's ABHA card as the ABHA card screen (AbdmIdActivity) reads it: its reference id. */
data class AbhaCardInfo(val refId: String? = null)
