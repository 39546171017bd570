package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The "participant" part of the guest-login response: the guest as the room knows it.
 */
data class GuestLoginParticipant(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("socketId")
    val socketId: String = "",
    @SerializedName("type")
    val type: String = "speaker",
    @SerializedName("participantControl")
    val participantControl: Control? = null,
    @SerializedName("spotlightPinnedBy")
    val spotlightPinnedBy: String? = null,
    @SerializedName("eventallyId")
    val eventallyId: String = "",
) {
    /** Host-controlled state of the participant; a missing handRaise counts as not raised. */
    data class Control(
        @SerializedName("handRaise")
        val handRaise: Boolean? = null,
    )
}
