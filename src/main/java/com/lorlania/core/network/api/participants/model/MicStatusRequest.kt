package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * lorlaNiaId and roomId differ in case from their pd7 key strings.
 */
data class MicStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaNiaId: String,
    @SerializedName("roomID") private val roomId: String,
    @SerializedName("participantId") private val participantId: String,
    @SerializedName("audio") private val audio: Boolean
)
