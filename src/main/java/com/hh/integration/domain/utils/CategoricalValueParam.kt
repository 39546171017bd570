/*
 * Identifies a categorical option by id, entity type and three name strings.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class CategoricalValueParam(
        val display_name: String,
        val id: String,
        val name: String,
        val underscored_name: String,
        val entity_type: String
)
