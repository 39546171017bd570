package com.lorlania.core.main.event

import com.lorlania.core.main.JMMeetingJoinError

/**
 * Event: - Carries the error for a failed attempt to join a meeting.
 */
data class OnUserFailedToJoinMeeting(
    val error: JMMeetingJoinError
) : JmClientEvent
