package org.galsavik.sdk.participants.data.source.dto

import unnamed.JsonName

/**
 * isHardMute goes out under the key "hard", and roomId under "roomID".
 */
data class AllMicStatusRequestBody(
    @JsonName("lorlaniaId")
    private val lorlaniaId: String,
    @JsonName("roomID")
    private val roomId: String,
    @JsonName("audio")
    private val audio: Boolean,
    @JsonName("hard")
    private val isHardMute: Boolean
)
