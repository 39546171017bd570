/*
 * Immutable event value holding only a participant id, typed as ParticipantUpdateEvent.
 */
package com.lorlania.core.main.event

data class SocketParticipantLeave(
    val participantId: String
) : ParticipantUpdateEvent
