package unnamed

/**
 * A metric asked of the health data service: its id (reading), its entity type, and whether its
 * values add up over a period (sleep duration, step count), which the request marks as
 * "Cumulative".
 */
data class CompositeItem(
    val reading: String,
    val entityType: String,
    val isHighest: Boolean = false
) {
    fun metricId(): String = reading

    fun metricName(): String = entityType

    fun isCumulative(): Boolean = isHighest
}
