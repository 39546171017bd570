/*
 * Immutable four-string descriptor: name, display name, id and underscored name.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticAggregationFrequency(
    val name: String,
    val display_name: String,
    val id: String,
    val underscored_name: String
)
