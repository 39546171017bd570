package org.galsavik.sdk.network.models

import unnamed.jt3
import unnamed.lt3

/* Start/stop recording request */
data class StartStopRecordingRequest(
    @field:jt3
    @field:lt3("lorlaniaId")
    var lorlaniaId: String?,

    @field:jt3
    @field:lt3("roomPIN")
    var roomPin: String?
)
