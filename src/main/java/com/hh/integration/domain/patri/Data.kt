/*
 * Holds a value with its unit name and id, a location description and comments, all as strings.
 */
package com.hh.integration.domain.patri

import androidx.annotation.Keep

@Keep
data class Data(
    val value: String,
    val unit_id: String,
    val unit_name: String,
    val location_description: String,
    val comments: String
)
