/*
 * Internal event whose only payload is a JMMeeting, visible within this module.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting

internal data class OnParticipantMovedToAudience(
    val meeting: JMMeeting
): JmClientEvent
