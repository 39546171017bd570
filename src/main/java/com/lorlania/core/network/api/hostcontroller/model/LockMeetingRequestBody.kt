/*
 * Request body that Gson serializes as a historyId and a roomID, both required non-null strings.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

data class LockMeetingRequestBody(
    @SerializedName("historyId") private val historyId: String,
    @SerializedName("roomID") private val roomID: String,
)
