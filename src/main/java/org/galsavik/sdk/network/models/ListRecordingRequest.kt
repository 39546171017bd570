package org.galsavik.sdk.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable but have no defaults, so all must be passed. The property roomPin
 * differs in case from its SerializedName string roomPIN.
 */
data class ListRecordingRequest(
    @Expose
    @SerializedName("lorlaniaId")
    var lorlaniaId: String?,
    @Expose
    @SerializedName("roomPIN")
    var roomPin: String?,
    @Expose
    @SerializedName("historyId")
    var historyId: String?
)
