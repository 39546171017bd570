package org.galsavik.sdk.network.models

import com.google.gson.annotations.SerializedName

/* Start Recording Response from the server */
data class StartRecordingResponse(
    @field:SerializedName("recordingStatus")
    val recordingStatus: Boolean,

    @field:SerializedName("prefix")
    val prefix: String,

    @field:SerializedName("historyId")
    val historyId: String
)
