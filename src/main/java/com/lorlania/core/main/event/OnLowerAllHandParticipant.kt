/*
 * Event value holding a JMMeeting, visible only inside this module.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting

internal data class OnLowerAllHandParticipant(
    val meeting: JMMeeting,
) : JmClientEvent
