/*
 * Holds the same four fields as DiagnosticMappingCoreEntity, plus an entity type and a unit
 * abbreviation that callers may omit.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticMappingCoreUnit(
    val name: String,
    val display_name: String,
    val id: String,
    val underscored_name: String,
    val unit_abbreviation: String = "",
    val entity_type: String,
)
