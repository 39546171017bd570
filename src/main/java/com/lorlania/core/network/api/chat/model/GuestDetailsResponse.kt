/*
 * Gson fills conversationId from the response's JSON "_id" key.
 */
package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class GuestDetailsResponse(
    @SerializedName("_id") val conversationId: String
)
