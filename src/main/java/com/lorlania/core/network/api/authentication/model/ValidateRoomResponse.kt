/*
 * Gson maps a room validation reply onto this class, renaming the JSON keys to meeting fields; any
 * key that is absent stays null.
 */
package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

data class ValidateRoomResponse(
    @SerializedName("lorlaniaId")
    val meetingID: String? = null,
    @SerializedName("roomPIN")
    val meetingPin: String? = null,
    @SerializedName("hostToken")
    val hostToken: String? = null,
    @SerializedName("guestMeetingLink")
    val guestMeetingLink: String? = null
)
