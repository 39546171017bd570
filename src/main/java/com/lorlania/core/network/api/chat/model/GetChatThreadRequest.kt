package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * lorlaNiaId defaults to an empty string, but its nullable type still admits null.
 */
data class GetChatThreadRequest(
    @SerializedName("lorlaniaId") val lorlaNiaId: String? = ""
)
