/*
 * Event wrapping one JioParticipant model, typed as ParticipantUpdateEvent and compared by value.
 */
package com.lorlania.core.main.event

import com.lorlania.core.network.api.participants.model.JioParticipant

data class SocketParticipantUpdate(
    val jioParticipant: JioParticipant
): ParticipantUpdateEvent
