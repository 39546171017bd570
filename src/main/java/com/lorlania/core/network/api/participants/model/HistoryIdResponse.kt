/*
 * Pairs a history ID and a call ID with the participants involved; callId defaults to an empty
 * string and the others default to null.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class HistoryIdResponse(
    @SerializedName("historyId")
    val historyId: String? = null,
    @SerializedName("callId")
    val callId: String = "",
    @SerializedName("participants")
    val participants: ArrayList<JioParticipant>? = null
)
