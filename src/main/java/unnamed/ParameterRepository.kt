package unnamed

/**
 * The parameters the user can pick on the edit-parameters screen, per type ("ACTIVITY" or
 * "VITAL"): each metric of that type with its display name, selected when it is among the
 * metrics the trends screens currently show.
 */
object ParameterRepository {
    fun getParameters(type: String): ArrayList<EditParameterViewData> {
        val config = DiagnosticConfig.INSTANCE
        val selected = config.selectedMetrics
        val parameters = ArrayList<EditParameterViewData>()
        for (metricIdentifier in config.getMetricsForType(type)) {
            parameters.add(
                EditParameterViewData(metricIdentifier, config.getEntityName(metricIdentifier), selected.contains(metricIdentifier))
            )
        }
        return parameters
    }
}
