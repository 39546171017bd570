package org.galsavik.sdk.participants.data.source.dto

import unnamed.JsonName

/**
 * Same shape as CameraStatusRequestBody, but carries an audio flag instead of video.
 */
data class MicStatusRequestBody(
    @JsonName("lorlaniaId")
    private val lorlaniaId: String,
    @JsonName("roomID")
    private val roomId: String,
    @JsonName("participantId")
    private val participantId: String,
    @JsonName("audio")
    private val audio: Boolean
)
