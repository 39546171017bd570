package unnamed

/** A search-suggestion request of the doctor listing: the typed keyword, the place, the partner filters and the consult type. */
class SuggestionRequest(
    val keyword: String,
    val latitude: Double,
    val longitude: Double,
    val partnerFilters: HashMap<String, String>,
    val consultType: Int
)
