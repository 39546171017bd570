/*
 * Four-string descriptor, field for field like DiagnosticAggregationFrequency, but a separate type
 * that cannot be used in its place.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticAggregationMultipleDevLogic(
    val name: String,
    val display_name: String,
    val id: String,
    val underscored_name: String
)
