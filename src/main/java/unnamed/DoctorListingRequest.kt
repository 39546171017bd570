package unnamed

/**
 * One page request of the doctor listing: the place, the suggestion type and key picked in the
 * search (0 and "" for none), the applied filter ids by key, page size and number, the city name,
 * the partner filters and the consult type.
 */
class DoctorListingRequest(
    val latitude: Double,
    val longitude: Double,
    val suggestionTypeId: Int,
    val typeKey: String,
    val filters: HashMap<String, String>,
    val pageSize: Int,
    val pageNumber: Int,
    val cityName: String,
    val partnerFilters: HashMap<String, String>,
    val consultType: Int
)
