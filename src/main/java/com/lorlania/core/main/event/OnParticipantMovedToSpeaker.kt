/*
 * Internal event pairing a JMMeeting with a non-null JMMeetingUser; equality compares both.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

internal data class OnParticipantMovedToSpeaker(
    val meeting: JMMeeting,
    val user: JMMeetingUser
): JmClientEvent
