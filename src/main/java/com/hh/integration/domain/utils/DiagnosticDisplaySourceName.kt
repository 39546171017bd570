/*
 * Five string fields describe one display source; data class equality and hashCode compare all
 * five.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticDisplaySourceName(
    val display_name: String,
    val name: String,
    val id: String,
    val underscored_name: String,
    val entity_type: String
)
