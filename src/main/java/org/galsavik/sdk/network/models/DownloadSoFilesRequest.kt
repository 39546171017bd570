/*
 * Holds a nullable cpuAbi value, serialized by Gson under key cpuAbi.
 */
package org.galsavik.sdk.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DownloadSoFilesRequest(
        @SerializedName("cpuAbi")
        @Expose
        var cpuAbi: String?
)
