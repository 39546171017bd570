package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName


/**
 * Both fields are nullable. When omitted, text is null and attachments comes from emptyList().
 */
data class MessageComponent constructor(
    @SerializedName("text") val text: String? = null,
    @SerializedName("attachments") val attachments: List<Attachments>? = emptyList()
)
