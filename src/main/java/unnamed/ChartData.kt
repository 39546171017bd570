package unnamed

/**
 * A metric's chart for one period: its series (bucket entries keyed by metric identifier), the
 * chart type and the x-axis set-up (range, granularity, label count), maxValue and the y-axis
 * floor.
 */
data class ChartData(
    val chartType: DiagnosticConfig.ChartType,
    val xAxisMin: Float,
    val xAxisMax: Float,
    val granularityEnabled: Boolean,
    val granularity: Float,
    val maxValue: Float,
    val entries: Map<String, List<ChartEntry2>>,
    val labelCount: Int,
    val period: DiagnosticConfig.AggregationPeriod,
    val yAxisMin: Float
)
