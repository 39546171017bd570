package com.lorlania.core.network.api.hostcontroller.model

/**
 * Holds the room identifiers ParticipantTypeChangeRequestBody also sends; lorlaNiaId here matches
 * lorlaniaId there.
 */
data class RoomInformation(
    val lorlaNiaId: String,
    val roomId: String,
    val roomPin: String
)
