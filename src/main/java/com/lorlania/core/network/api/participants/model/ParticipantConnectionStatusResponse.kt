/*
 * Gson model of the status-update reply, holding one private success string.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class ParticipantConnectionStatusResponse(
    @SerializedName("success")
    private val success: String? = ""
)
