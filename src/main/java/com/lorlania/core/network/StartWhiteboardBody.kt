package com.lorlania.core.network

import unnamed.SerializedName

data class StartWhiteboardBody(
    @SerializedName("participantUri")
    val participantUri: String,
    @SerializedName("historyId")
    val historyId: String
)
