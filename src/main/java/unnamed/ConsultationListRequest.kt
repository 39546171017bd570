package unnamed

/**
 * One page request of the consultation list: the category ("upcoming" or "past"), the doctor to
 * filter by ("" for all), the search keyword ("" for none), the page number and the appointment
 * type (-1 for any).
 */
class ConsultationListRequest(
    val appointmentCategory: String,
    val doctorId: String,
    val searchkeyword: String,
    val pagenumber: Int,
    val appointmentType: Int
) {

    /** The request parameters; empty texts and a negative appointment type are left out. */
    fun toParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["appointmentCategory"] = appointmentCategory
        if (doctorId.isNotEmpty()) {
            params["doctorId"] = doctorId
        }
        if (searchkeyword.isNotEmpty()) {
            params["searchkeyword"] = searchkeyword
        }
        params["pagenumber"] = pagenumber
        if (appointmentType >= 0) {
            params["appointmentType"] = appointmentType
        }
        return params
    }
}
