package unnamed

/** The benefits of linking ids, as the benefits intro (CorporateBenefitsActivity) loads and keeps them. */
data class BenefitsResponse(val benefits: List<String>? = null)
