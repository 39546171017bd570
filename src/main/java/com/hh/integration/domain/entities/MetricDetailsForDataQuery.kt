/*
 * Names one metric for a data query, with its entity type defaulting to diagnostic-parameter
 * records.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class MetricDetailsForDataQuery(
    val metric_id: String,
    var entity_type: String = "HealthCareEntity.DiagnosticParameterRecord"
)
