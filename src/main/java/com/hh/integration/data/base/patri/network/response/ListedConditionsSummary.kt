/*
 * Describes one listed condition with its names, descriptions, sources and whether it is selected.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

/**
 * Every field is a var, so is_selected can be changed in place.
 */
@Keep
data class ListedConditionsSummary(
    var id: String,
    var entity_id: String,
    var entity_name: String,
    var display_name: String,
    var entity_type: String,
    var description: String,
    var display_description: String,
    var source: List<Source>,
    var is_selected: Boolean
)
