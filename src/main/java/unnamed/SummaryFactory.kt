/*
 * Looks up a metric's name, icon URL and summary colour in DiagnosticConfig under its config key
 * and adds the caller's reading to build one SummaryItem.
 */
package unnamed

/** Builds summary rows from a metric's config entry and a reading. */
object SummaryFactory {
    fun createSummary(
        configKey: String,
        major: String,
        unit: String,
        lastReadingTime: String,
        metricId: String
    ): SummaryItem {
        val config = DiagnosticConfig.INSTANCE
        // The arguments follow SummaryItem's order: major becomes value, unit becomes label and
        // configKey becomes entityKey.
        return SummaryItem(
            config.getEntityName(configKey),
            config.getIconUrl(configKey),
            major,
            unit,
            configKey,
            config.getSummaryColor(configKey),
            lastReadingTime,
            metricId
        )
    }
}
