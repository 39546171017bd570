package unnamed

/**
 * One day of the medicine calendar: the day ("yyyy-MM-dd"), its status code ("1" not prescribed,
 * "2" all doses taken, "3" doses missed, "4" upcoming), the status text shown for it, and its
 * colours.
 */
data class CalendarEvent(
    val date: String,
    val status: String,
    val displayStatus: String,
    val statusColorCode: String,
    val titleColor: String
)
