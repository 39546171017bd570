/*
 * Holds the "_id" key that Gson reads from a leave-meeting chat reply.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class LeaveMeetingChatResponse(
    @SerializedName("_id")
    private val id: String? = ""
)
