/*
 * Gson request body carrying one nullable historyId under the key historyId.
 */
package com.lorlania.core.network.api.recording.model

import com.google.gson.annotations.SerializedName

data class RecordingRequest(
    @SerializedName(value = "historyId")
    private val historyId: String?
)
