/*
 * Gson reads the room's recording state from the recordingStatus key.
 */
package org.galsavik.sdk.network.models

import com.google.gson.annotations.SerializedName

data class IsRecordingResponse(
    @SerializedName("recordingStatus") val recordingStatus: Boolean
)
