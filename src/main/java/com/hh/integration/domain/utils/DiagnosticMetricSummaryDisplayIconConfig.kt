/*
 * Holds an icon's size and URL, both kept as plain strings.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticMetricSummaryDisplayIconConfig(
    val icon_size: String,
    val icon_url: String
)
