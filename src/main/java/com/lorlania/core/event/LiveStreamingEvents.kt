/*
 * Wraps a live-streaming socket event type with optional response data and error text; both
 * default to null.
 */
package com.lorlania.core.event

import com.lorlania.core.websocket.model.LiveStreamingSocketResponseData

data class LiveStreamingEvents(
        val state: LiveStreamingSocketEventTypes,
        val data: LiveStreamingSocketResponseData?=null,
        val errorMessage:String? = null
) : Event
