/*
 * Describes a room's state as read from JSON: the participant list, the mute, sharing and
 * recording flags, and the current user's own entry. All properties are read-only after
 * construction.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class GetRoomParticipantsResponse(
    @SerializedName("participants")
    val participants: ArrayList<JioParticipant>? = ArrayList(),
    @SerializedName("isSoftVideoMute")
    val isSoftVideoMute: Boolean = false,
    @SerializedName("isHardVideoMute")
    val isHardVideoMute: Boolean = false,
    @SerializedName("whiteboardshared")
    val whiteboardshared: Boolean? = false,
    @SerializedName("isHardMute")
    val isHardMute: Boolean? = false,
    @SerializedName("isSoftMute")
    val isSoftMute: Boolean? = false,
    @SerializedName("isSharing")
    val isSharing: String = "",
    @SerializedName("isRecording")
    val isRecording: Boolean? = false,
    @SerializedName("roomStatus")
    val roomStatus: String = "",
    @SerializedName("screenShare")
    val screenShare: Boolean = false,
    @SerializedName("lastModified")
    val lastModified: String? = null,
    @SerializedName("screenShareParticipantWebRtcId")
    val screenShareParticipantWebRtcId: String? = null,
    @SerializedName("screenSharingList")
    val screenSharingList: List<String>? = null,
    @SerializedName("spotlightVideos")
    val spotlightVideos: List<String>? = null,
    @SerializedName("myUser")
    val myUser: JioParticipant = JioParticipant(),
    @SerializedName("initiatorId")
    val initiatorId: String? = null
)
