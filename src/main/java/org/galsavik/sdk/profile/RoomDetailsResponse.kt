package org.galsavik.sdk.profile

import unnamed.JsonKey

/**
 * Every field is a nullable var, so callers must handle any absent value. roomID/roomid,
 * roomKey/roomkey and roomUrl/roomurl map to distinct JSON keys and are held separately; nothing
 * here reconciles them. Only the last five parameters have defaults.
 */
data class RoomDetailsResponse(
        @JsonKey("_id") var id: String?,
        @JsonKey("roomID") var roomID: String?,
        @JsonKey("roomKey") var roomKey: String?,
        @JsonKey("roomUrl") var roomUrl: String?,
        @JsonKey("extension") var extension: String?,
        @JsonKey("gatewayip") var gatewayip: String?,
        @JsonKey("dial_in_no") var dial_in_no: String?,
        @JsonKey("private_ip") var private_ip: String?,
        @JsonKey("advancedOptions") var advancedOptions: AdvancedOptions?,
        @JsonKey("lorlaniaId") var lorlaniaId: String?,
        @JsonKey("vpin") var vpin: String?,
        @JsonKey("isPinEnabled") var isPinEnabled: Boolean?,
        @JsonKey("roomPIN") var roomPIN: String?,
        @JsonKey("roomid") var roomid: String?,
        @JsonKey("roomkey") var roomkey: String?,
        @JsonKey("roomurl") var roomurl: String?,
        @JsonKey("roomStatus") var roomStatus: String?,
        @JsonKey("mediaEngine") var mediaEngine: String? = "",
        @JsonKey("agoraToken") var agoraToken: String? = null,
        @JsonKey("agoraUid") var agoraUid: Int? = 0,
        @JsonKey("agoraRtmToken") var agoraRtmToken: String? = null,
        @JsonKey("speakerCount") var speakerCount: Int? = 0
)
