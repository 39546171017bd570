/*
 * Pairs a metric summary display color string with its list of icon configurations.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticMetricSummaryDisplayConfig(
    val color: String,
    val icon_config: List<DiagnosticMetricSummaryDisplayIconConfig>,
)
