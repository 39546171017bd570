/*
 * Ties one Data record to an entity given by its type, name and id.
 */
package com.hh.integration.domain.patri

import androidx.annotation.Keep

@Keep
data class Entities(
    val entity_type: String,
    val entity_name: String,
    val entity_id: String,
    val data: Data
)
