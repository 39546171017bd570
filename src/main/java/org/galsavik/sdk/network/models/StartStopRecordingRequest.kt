package org.galsavik.sdk.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/* Start/stop recording request */
data class StartStopRecordingRequest(
    @field:Expose
    @field:SerializedName("lorlaniaId")
    var lorlaniaId: String?,

    @field:Expose
    @field:SerializedName("roomPIN")
    var roomPin: String?
)
