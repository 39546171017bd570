/*
 * Names an aggregator by id, display name, name and underscored name.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticAggregationAggregator(
        val name: String,
        val display_name: String,
        val id: String,
        val underscored_name: String
)
