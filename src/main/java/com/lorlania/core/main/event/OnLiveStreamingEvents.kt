/*
 * Wraps one LiveStreamingEvents value so it can be delivered as a JmClientEvent.
 */
package com.lorlania.core.main.event

import com.lorlania.core.event.LiveStreamingEvents

data class OnLiveStreamingEvents(
    val event: LiveStreamingEvents
) : JmClientEvent
