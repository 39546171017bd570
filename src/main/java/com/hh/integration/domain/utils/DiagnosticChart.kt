/*
 * Holds one chart's settings: on/off flag, colour, optional extra colours, chart type, axis labels
 * and y-axis floor.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

/**
 * other_colors defaults to null, so it may be omitted and must be null-checked.
 */
@Keep
data class DiagnosticChart(val enabled:Boolean,
                           val color:String,
                           val other_colors:List<GraphColor>? = null,
                           val chart_type: DiagnosticChartType,
                           val x_label: DiagnosticChartXLabel,
                           val y_label: DiagnosticChartYLabel,
                           val y_axis_min_value:Float)
