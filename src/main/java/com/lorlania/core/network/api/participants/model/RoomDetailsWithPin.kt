package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * The "roomDetails" part of the room-details response: the room's id and its live streams, one
 * per platform, reached by room or by LorlaNia id.
 */
data class RoomDetailsWithPin(
    @SerializedName("roomID")
    val roomId: String? = null,
    @SerializedName("customlivestream")
    val customlivestream: CustomLiveStream? = null,
    @SerializedName("fblivestream")
    val fblivestream: FbLiveStream? = null,
    @SerializedName("ytlivestream")
    val ytlivestream: YtLiveStream? = null,
    @SerializedName("customlivestreamByLorlaniaId")
    val customlivestreamByLorlaniaId: CustomLiveStreamByLorlaNiaId? = null,
    @SerializedName("fblivestreamByLorlaniaId")
    val fblivestreamByLorlaniaId: FbLiveStreamByLorlaNiaId? = null,
    @SerializedName("ytlivestreamByLorlaniaId")
    val ytlivestreamByLorlaniaId: YtLiveStreamByLorlaNiaId? = null,
    @SerializedName("topic")
    val topic: String? = null,
    @SerializedName("roomUrl")
    val roomUrl: String? = null,
    @SerializedName("mediaEngine")
    val mediaEngine: String? = null,
    @SerializedName("roomPin")
    val roomPin: String? = null,
    @SerializedName("isWatermarkEnabled")
    val isWatermarkEnabled: Boolean? = null,
    @SerializedName("isGuestAllowed")
    var isGuestAllowed: Boolean? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("lorlaniaId")
    var meetingId: String? = null,
)
