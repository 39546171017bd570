/*
 * Carries the history, room and auto-disconnect values that Gson writes as JSON when leaving a
 * meeting.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class LeaveMeetingRequest(
    @SerializedName("historyId")
    private val historyId: String? = null,
    @SerializedName("roomID")
    private val roomID: String? = null,
    @SerializedName("autoDisconnect")
    private val autoDisconnect: Boolean = false
)
