/*
 * Combines frequency, multiple-device logic and aggregator settings with a display-aggregation
 * list, which may be empty or hold several entries.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticAggregation(
        val frequency: DiagnosticAggregationFrequency,
        val multiple_device_logic: DiagnosticAggregationMultipleDevLogic,
        val aggregator: DiagnosticAggregationAggregator,
        val display_aggregation: List<DiagnosticAggregationDisplayAggregation>
)
