package org.galsavik.sdk.network.models

import unnamed.lt3

/* Start Recording Response from the server */
data class StartRecordingResponse(
    @field:lt3("recordingStatus")
    val recordingStatus: Boolean,

    @field:lt3("prefix")
    val prefix: String,

    @field:lt3("historyId")
    val historyId: String
)
