/*
 * Holds one event's metric reading, with every field, including datetime and value, kept as a
 * String.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class EventPullServerResponseMetricValue(
    val datetime: String,
    val event_id: String,
    val event_name: String,
    val value: String,
    val unit_id: String,
    val unit_name: String,
    val data_source: String
)
