/*
 * Gson request body carrying a participant URI and history ID as JSON fields.
 */
package com.lorlania.core.network

import com.google.gson.annotations.SerializedName

data class StartWhiteboardBody(
    @SerializedName("participantUri")
    val participantUri: String,
    @SerializedName("historyId")
    val historyId: String
)
