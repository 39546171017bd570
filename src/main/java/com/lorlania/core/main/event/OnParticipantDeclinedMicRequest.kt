/*
 * Public mic-request decline event; its user field may be null.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeetingUser

data class OnParticipantDeclinedMicRequest(
    val user: JMMeetingUser?
): JmClientEvent
