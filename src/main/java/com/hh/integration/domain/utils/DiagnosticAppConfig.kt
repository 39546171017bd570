/*
 * Immutable wrapper around a single read-only list of DiagnosticMappings entries.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticAppConfig(
    val mappings: List<DiagnosticMappings>
)
