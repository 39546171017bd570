package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * Wire keys differ from property names: "roomDetails", "ownerDetails" and "lorlaniaId" fill
 * roomDetailsWithPin, ownerRoomDetails and meetingId. Renaming a property keeps its JSON key.
 */
data class RoomDetailsWithPinResponse(
     @SerializedName("roomDetails")
    val roomDetailsWithPin: RoomDetailsWithPin? = null,
    @SerializedName("ownerDetails")
    val ownerRoomDetails: OwnerRoomDetails? = null,
    @SerializedName("success")
    val isSuccess: Boolean? = true,
    @SerializedName("waitingRoom")
    val isWaitingRoom: Boolean? = false,
    @SerializedName("userId")
    val userId: String? = "",
    @SerializedName("lorlaniaId")
    val meetingId: String? = "",
    @SerializedName("waitingRoomId")
    val waitingRoomId: String? = "",
    @SerializedName("agoraToken")
    val agoraToken: String? = null,
     @SerializedName("agoraRtmToken")
    val agoraRtmToken: String? = null,
     @SerializedName("agoraUid")
    val agoraUid: Int? = 0,
    @SerializedName("speakerCount")
    val speakerCount: Int = 0
)
