package org.galsavik.sdk.conference.model

import org.galsavik.sdk.participants.JioParticipant
import unnamed.lt3

/**
 * Only eventType and isPortal are non-null. data starts as an empty list but may still be set to
 * null.
 */
data class RoomConnectionStatusUpdate (
    @lt3("eventType") var eventType: String = "",
    @lt3("isPortal") var isPortal: Boolean = false,
    @lt3("lorlaniaId") var lorlaniaId: String? = null,
    @lt3("sourceName") var sourceName: String? = null,
    @lt3("actionType") var actionType: String? = null,
    @lt3("targetParticipantId") var targetParticipantId: String? = null,
    @lt3("data") var data: List<JioParticipant>? = arrayListOf()
)
