/*
 * Gson request body that applies one participantType to every listed participant in the room given
 * by roomID and roomPin.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

data class ParticipantTypeChangeRequestBody(
    @SerializedName("lorlaniaId")
    var lorlaniaId: String,
    @SerializedName("roomID")
    var roomId: String,
    @SerializedName("roomPin")
    var roomPin: String,
    @SerializedName("participantIds")
    var participantIds: List<String>,
    @SerializedName("participantType")
    var participantType: String
)
