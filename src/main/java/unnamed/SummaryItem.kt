package unnamed

/**
 * One row of the vitals summary: the metric's name, icon, latest value with its unit label, the
 * config key, summary colour, how long ago it was read and the metric id. isBookmarked is set
 * by the summary screen.
 */
data class SummaryItem(
    val title: String,
    val iconUrl: String,
    val value: String,
    val label: String,
    val entityKey: String,
    val color: String,
    val lastUpdated: String,
    val metricId: String
) {
    var isBookmarked: Boolean = false
}
