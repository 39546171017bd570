/*
 * Gson-mapped guest session record: identifiers, room ID and pin, guest JWT token, participant
 * URI, ID and name, and device ID. Every field is nullable and defaults to null.
 */
package org.galsavik.meet.participants

import com.google.gson.annotations.SerializedName

data class GuestLogin(
    @SerializedName("lorlaNiaID")
    var lorlaNiaID: String? = null,

    @SerializedName("roomID")
    var roomID: String? = null,

    @SerializedName("roomPin")
    var roomPin: String? = null,

    @SerializedName("guestJWToken")
    var guestJWToken: String? = null,

    @SerializedName("participantURI")
    var participantURI: String? = null,

    @SerializedName("participantId")
    var participantId: String? = null,

    @SerializedName("participantName")
    var participantName: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,
)
