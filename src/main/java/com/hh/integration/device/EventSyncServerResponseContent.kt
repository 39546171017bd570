/*
 * Holds an event's id and its status after a sync, both as strings.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class EventSyncServerResponseContent(val event_id: String, val event_status: String)
