/*
 * Carries a meeting, a remote user and an isMovedToAudience flag as one JmClientEvent.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

data class OnRemoteUserLeftMeeting(
    val meeting: JMMeeting,
    val user: JMMeetingUser,
    val isMovedToAudience : Boolean
) : JmClientEvent
