package org.galsavik.sdk.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * lorlaniaId has no default, so every caller must pass it explicitly, even when the value is null.
 */
data class IsRecordingRequest(
    @Expose
    @SerializedName("lorlaniaId")
    var lorlaniaId: String?
)
