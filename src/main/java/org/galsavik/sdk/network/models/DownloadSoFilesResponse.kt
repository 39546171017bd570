/*
 * Holds one Boolean read by Gson from JSON key recordingStatus.
 */
package org.galsavik.sdk.network.models

import com.google.gson.annotations.SerializedName

data class DownloadSoFilesResponse(
        @SerializedName("recordingStatus")
        val recordingStatus: Boolean
)
