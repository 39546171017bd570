package org.galsavik.sdk.network.models

import unnamed.lt3

/* Stop Recording Response from the server */
data class StopRecordingResponse(
    @field:lt3("status")
    val status: String,

    @field:lt3("prefix")
    val prefix: String,

    @field:lt3("historyId")
    val historyId: String
)
