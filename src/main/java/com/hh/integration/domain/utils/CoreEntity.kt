/*
 * Identifies an entity by id, entity type and three name strings.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class CoreEntity(
        val display_name: String,
        val name: String,
        val id: String,
        val underscored_name: String,
        val entity_type: String
)
