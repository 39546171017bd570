/*
 * Models the guest login reply parsed by Gson.
 */
package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * jwtToken and guestUserId are non-null without defaults, while the rest fall back to false, an
 * empty participant or an empty string.
 */
data class GuestLoginResponse(
    @SerializedName("jwt")
    val jwtToken: String,
    @SerializedName("guestUserId")
    val guestUserId: String,
    @SerializedName("isHost")
    val isHost: Boolean? = false,
    @SerializedName("participant")
    val participant: GuestLoginParticipant = GuestLoginParticipant(),
    @SerializedName("eventallyToken")
    val eventallyToken: String = "",
)
