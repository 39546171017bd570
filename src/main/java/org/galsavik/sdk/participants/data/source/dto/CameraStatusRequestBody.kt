package org.galsavik.sdk.participants.data.source.dto

import unnamed.JsonName

/**
 * Targets one participant; JsonName fixes the wire spelling, such as "roomID".
 */
data class CameraStatusRequestBody(
    @JsonName("lorlaniaId")
    private val lorlaniaId: String,
    @JsonName("roomID")
    private val roomId: String,
    @JsonName("participantId")
    private val participantId: String,
    @JsonName("video")
    private val video: Boolean
)
