/*
 * Same shape as the mic event: a meeting, a user and an isMuted flag, compared field by field.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

data class OnRemoteUserVideoStatusChanged(
    val meeting: JMMeeting,
    val user: JMMeetingUser,
    val isMuted: Boolean,
) : JmClientEvent
