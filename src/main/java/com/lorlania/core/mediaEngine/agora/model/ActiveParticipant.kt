package com.lorlania.core.mediaEngine.agora.model

/**
 * Model class representing an active participant in the conference.
 *
 * @property uid The unique identifier of the active participant.
 * @property volume The volume level of the active participant's audio stream.
 */
data class ActiveParticipant(val uid: String, val volume: Int)
