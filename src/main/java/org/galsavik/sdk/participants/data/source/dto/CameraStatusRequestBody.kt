package org.galsavik.sdk.participants.data.source.dto

import com.google.gson.annotations.SerializedName

/**
 * Targets one participant; SerializedName fixes the wire spelling, such as "roomID".
 */
data class CameraStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,
    @SerializedName("roomID")
    private val roomId: String,
    @SerializedName("participantId")
    private val participantId: String,
    @SerializedName("video")
    private val video: Boolean
)
