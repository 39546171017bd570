/*
 * Five string fields describe one service; data class equality and hashCode compare every field.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticFloatingPointServiceName(
    val display_name: String,
    val name: String,
    val id: String,
    val underscored_name: String,
    val entity_type: String
)
