/*
 * Describes one event: its time, source and source user, business, location as latitude and
 * longitude strings, name, and payload.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class EventDetails(
    val datetime: String,
    val source_id: String,
    val source_user_id: String,
    val business_id: String,
    val latitude: String,
    val longitude: String,
    val event_name: String,
    val event_data: EventData
)
