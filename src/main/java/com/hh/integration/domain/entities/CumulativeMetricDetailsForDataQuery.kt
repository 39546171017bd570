/*
 * Names one metric for a data query, with its entity type defaulting to diagnostic-parameter
 * records and its value type defaulting to cumulative.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class CumulativeMetricDetailsForDataQuery(
    val metric_id: String,
    var entity_type: String = "HealthCareEntity.DiagnosticParameterRecord",
    var value_type: String = "Cumulative"
)
