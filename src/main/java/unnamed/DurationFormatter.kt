package unnamed

import android.content.Context
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import java.util.Calendar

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

    /**
     * The time from sinceMillis to now as experience text: whole years ("5 Years", "1 Year"), or
     * whole months under a year ("7 Months"); "" for a time in the future.
     */
    @JvmStatic
    fun format(context: Context, sinceMillis: Long): String {
        val since = Calendar.getInstance().apply { timeInMillis = sinceMillis }
        val now = Calendar.getInstance()
        var months = (now.get(Calendar.YEAR) - since.get(Calendar.YEAR)) * 12 +
            (now.get(Calendar.MONTH) - since.get(Calendar.MONTH))
        if (now.get(Calendar.DAY_OF_MONTH) < since.get(Calendar.DAY_OF_MONTH)) months--
        if (months < 0) return ""
        val years = months / 12
        return if (years > 0) "$years " + (if (years == 1) "Year" else "Years")
        else "$months " + (if (months == 1) "Month" else "Months")
    }

    /** The profiles in alphabetical order of name (ignoring case), as a new list. */
    @JvmStatic
    fun sortProfiles(profiles: List<FamilyRelationshipModel>?): List<FamilyRelationshipModel> {
        val sorted = ArrayList<FamilyRelationshipModel>(profiles ?: emptyList())
        sorted.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName() ?: "" })
        return sorted
    }
}
