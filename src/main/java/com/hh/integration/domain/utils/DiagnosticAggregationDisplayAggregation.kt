/*
 * Immutable value holder that pairs an integer order_id with three entries, all typed as the same
 * five-string descriptor.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticAggregationDisplayAggregation(
    val frequency: com.hh.integration.domain.utils.DiagnosticAggregationDisplayAggregationFrequency,
    val no_aggregated_value_found_legend: com.hh.integration.domain.utils.DiagnosticAggregationDisplayAggregationFrequency,
    val history_view_sub_heading: com.hh.integration.domain.utils.DiagnosticAggregationDisplayAggregationFrequency,
    val order_id: Int
)
