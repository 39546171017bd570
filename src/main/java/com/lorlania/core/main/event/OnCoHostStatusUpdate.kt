/*
 * Bundles a meeting, an optional co-host user and a host name into one JmClientEvent; coHost may
 * be null.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

data class OnCoHostStatusUpdate(
    val meeting: JMMeeting,
    val coHost: JMMeetingUser?,
    val hostName: String,
) : JmClientEvent
