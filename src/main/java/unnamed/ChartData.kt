package unnamed

/**
 * A metric's chart for one period: its series (bucket entries keyed by metric identifier), the
 * chart type, the headline and change values, the value range, the number of records and the
 * y-axis floor.
 */
data class ChartData(
    val chartType: DiagnosticConfig.ChartType,
    val majorValue: Float,
    val changeValue: Float,
    val changePositive: Boolean,
    val minValue: Float,
    val maxValue: Float,
    val entries: Map<String, List<ChartEntry2>>,
    val recordsCount: Int,
    val period: DiagnosticConfig.AggregationPeriod,
    val YMinValue: Float
)
