package unnamed

import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel

/**
 * Formatting helpers of the consultation screens: a booking's date and start time as shown in
 * their summaries and analytics, and the order family profiles are listed in.
 */
object DurationFormatter {

    /** "dd MMM yyyy" of a server date-time; "" when it cannot be read. */
    @JvmStatic
    fun getDateFormat(dateTime: String?): String {
        val date = HealthDateFormatter.parseIstDate(dateTime) ?: return ""
        return HealthDateFormatter.getInstance().dayMonthYearFormat.format(date)
    }

    /** "hh:mm a" of a server date-time; "" when it cannot be read. */
    @JvmStatic
    fun getTimeFormat(dateTime: String?): String {
        val date = HealthDateFormatter.parseIstDate(dateTime) ?: return ""
        return HealthDateFormatter.getInstance().formatTimeAmPm(date)
    }

    /** The profiles in alphabetical order of name (ignoring case), as a new list. */
    @JvmStatic
    fun sortProfiles(profiles: List<FamilyRelationshipModel>?): List<FamilyRelationshipModel> {
        val sorted = ArrayList<FamilyRelationshipModel>(profiles ?: emptyList())
        sorted.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName() ?: "" })
        return sorted
    }

    /** The booking form's companion list: the same order as sortProfiles. */
    @JvmStatic
    fun filterProfiles(profiles: List<FamilyRelationshipModel>?): List<FamilyRelationshipModel> =
        sortProfiles(profiles)
}
