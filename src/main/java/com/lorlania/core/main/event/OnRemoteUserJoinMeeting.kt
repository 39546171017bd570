/*
 * Pairs a meeting with a remote user who joined it, as one JmClientEvent.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

data class OnRemoteUserJoinMeeting(
    val meeting: JMMeeting,
    val user: JMMeetingUser,
) : JmClientEvent
