package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * lorlaniaId is required and non-null; the other values default to empty or false.
 */
data class JoinCallRequestInfo(
    @SerializedName("lorlaniaId") val lorlaniaId: String,
    @SerializedName("token") val token: String = "",
    @SerializedName("isInitiater") val isInitiater: Boolean = false,
    @SerializedName("callId") val callId: String = "",
    @SerializedName("isFromShortUrl") val isFromShortUrl: Boolean = false
)
