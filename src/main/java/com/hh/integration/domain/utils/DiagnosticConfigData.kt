/*
 * Wraps a status string and a list of per-entity configuration entries.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticConfigData(val status: String,
                                val contents: List<DiagnosticConfigDataArr>)
