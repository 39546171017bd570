/*
 * Holds one event's time, its source, user and business ids, its coordinates and its name, and
 * carries an Event_data payload.
 */
package com.hh.integration.domain.patri

import androidx.annotation.Keep

@Keep
data class EventInfo(
    val datetime: String,
    val source_id: String,
    val source_user_id: String,
    val business_id: String,
    val latitude: String,
    val longitute: String,
    val event_name: String,
    val event_data: Event_data
)
