package unnamed

/**
 * One page request of the vaccination centre listing: the place, page size and number, the city
 * name, the requested count, the corporate tags ("public" for the public centres), the search text
 * and the vaccine filter ("<vaccine>::<dose>", or "" for none).
 */
class VaccinationCentersRequest(
    val latitude: Double,
    val longitude: Double,
    val pageSize: Int,
    val pageNumber: Int,
    val cityName: String,
    val requestCount: String,
    val tags: String,
    val searchQuery: String,
    val vaccineFilter: String
)
