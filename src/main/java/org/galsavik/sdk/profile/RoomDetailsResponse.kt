/*
 * Holds one room-details JSON payload that Gson fills by matching each @SerializedName key to a
 * nullable property, with advancedOptions as a nested object. Gson matches keys case-sensitively,
 * so roomID/roomid, roomKey/roomkey and roomUrl/roomurl are separate keys filling separate
 * properties.
 */
package org.galsavik.sdk.profile

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so the class has no no-argument constructor; Gson then builds
 * instances without running the constructor, so the trailing defaults apply only when Kotlin code
 * calls it, and absent keys stay null.
 */
data class RoomDetailsResponse(
        @SerializedName("_id") var id: String?,
        @SerializedName("roomID") var roomID: String?,
        @SerializedName("roomKey") var roomKey: String?,
        @SerializedName("roomUrl") var roomUrl: String?,
        @SerializedName("extension") var extension: String?,
        @SerializedName("gatewayip") var gatewayip: String?,
        @SerializedName("dial_in_no") var dial_in_no: String?,
        @SerializedName("private_ip") var private_ip: String?,
        @SerializedName("advancedOptions") var advancedOptions: AdvancedOptions?,
        @SerializedName("lorlaniaId") var lorlaniaId: String?,
        @SerializedName("vpin") var vpin: String?,
        @SerializedName("isPinEnabled") var isPinEnabled: Boolean?,
        @SerializedName("roomPIN") var roomPIN: String?,
        @SerializedName("roomid") var roomid: String?,
        @SerializedName("roomkey") var roomkey: String?,
        @SerializedName("roomurl") var roomurl: String?,
        @SerializedName("roomStatus") var roomStatus: String?,
        @SerializedName("mediaEngine") var mediaEngine: String? = "",
        @SerializedName("agoraToken") var agoraToken: String? = null,
        @SerializedName("agoraUid") var agoraUid: Int? = 0,
        @SerializedName("agoraRtmToken") var agoraRtmToken: String? = null,
        @SerializedName("speakerCount") var speakerCount: Int? = 0
)
