/*
 * Describes one entity by type, name and id, with its metric values and match count text.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class EventPullServerResponseContent(
    val entity_type: String,
    val entity_name: String,
    val entity_id: String,
    val values: List<EventPullServerResponseMetricValue>,
    val total_match_count:String
)
