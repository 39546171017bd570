/*
 * Pairs a status string with the content of one event sync reply.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class EventSyncServerResponse(val status: String, val contents: EventSyncServerResponseContent)
