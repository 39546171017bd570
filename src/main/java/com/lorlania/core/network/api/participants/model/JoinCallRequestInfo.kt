package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * All three values are required and non-null, with no defaults.
 */
data class JoinCallRequestInfo(
    @SerializedName("lorlaniaId") val lorlaniaId: String,
    @SerializedName("token") val token: String,
    @SerializedName("isInitiater") val isInitiater: Boolean
)
