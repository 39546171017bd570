package unnamed

/**
 * Display texts of the backend's consultation dates and times ("yyyy-MM-dd'T'HH:mm:ss.SSS", read
 * in IST): "" for a missing or unreadable value.
 */
object DateTimeUtils {
    /** "05 Mar 2024". */
    @JvmStatic
    fun formatDate(value: String?): String {
        val date = HealthDateFormatter.parseIstDate(value ?: "") ?: return ""
        return HealthDateFormatter.getInstance().dayMonthYearFormat.format(date)
    }

    /** The time of day, with AM/PM. */
    @JvmStatic
    fun formatTime(value: String?): String =
        HealthDateFormatter.getInstance().formatTimeAmPm(HealthDateFormatter.parseIstDate(value ?: ""))
}
