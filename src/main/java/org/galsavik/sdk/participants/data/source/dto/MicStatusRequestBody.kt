/*
 * Serializes a single-participant audio request: room identifiers, one participant id and the
 * audio flag, all written under their SerializedName keys.
 */
package org.galsavik.sdk.participants.data.source.dto

import com.google.gson.annotations.SerializedName

data class MicStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,
    @SerializedName("roomID")
    private val roomId: String,
    @SerializedName("participantId")
    private val participantId: String,
    @SerializedName("audio")
    private val audio: Boolean
)
