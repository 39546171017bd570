/*
 * Internal event carrying a JMMeeting; data-class equality compares that meeting.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting

internal data class OnParticipantRefresh (
    val meeting: JMMeeting,
) : JmClientEvent
