package org.galsavik.sdk.network.models

import com.google.gson.annotations.SerializedName

/* Stop Recording Response from the server */
data class StopRecordingResponse(
    @field:SerializedName("status")
    val status: String,

    @field:SerializedName("prefix")
    val prefix: String,

    @field:SerializedName("historyId")
    val historyId: String
)
