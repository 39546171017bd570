package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The serialized key is lorlaniaId, which differs in case from lorlaNiaId.
 */
data class SendChatMessage(
    @SerializedName("lorlaniaId")
    val lorlaNiaId: String,
    @SerializedName("messageComponent")
    val messageComponent: MessageComponent
)
