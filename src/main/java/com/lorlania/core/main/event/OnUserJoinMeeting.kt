package com.lorlania.core.main.event

import com.lorlania.core.main.JMCurrentRoom
import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

/**
 * Event: - This callback is triggered when a user has joined the meeting.
 */
data class OnUserJoinMeeting(
    val meeting: JMMeeting,
    val user: JMMeetingUser,
    val currentRoom: JMCurrentRoom
) : JmClientEvent
