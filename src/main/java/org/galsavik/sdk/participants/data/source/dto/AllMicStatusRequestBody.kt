/*
 * Gson serializes this into one room-wide audio request; the wire key hard carries isHardMute
 * alongside the audio flag.
 */
package org.galsavik.sdk.participants.data.source.dto

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, but Gson still writes them because it reads fields by reflection.
 */
data class AllMicStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,
    @SerializedName("roomID")
    private val roomId: String,
    @SerializedName("audio")
    private val audio: Boolean,
    @SerializedName("hard")
    private val isHardMute: Boolean
)
