/*
 * Five string fields describe one goal entity, and @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticGoalEntity(
    val display_name: String,
    val name: String,
    val id: String,
    val underscored_name: String,
    val entity_type: String
)
