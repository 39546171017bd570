/*
 * Holds one vital reading as strings, including its value and report date.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class VitalArrayV2(
    val entity_name: String,
    val entity_id: String,
    val unit_name: String,
    val unit_id: String,
    val value: String,
    val reportDate: String
)
