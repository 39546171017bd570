package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * lorlaNiaId is always required here; groupId may be left null.
 */
data class ChatThreadRequest(
    @SerializedName("lorlaniaId") val lorlaNiaId: String,
    @SerializedName("groupId") val groupId: String? = null
)
