/*
 * Holds Agora bandwidth settings for regular video, screen sharing and low-quality video, each as
 * a Params block, and converts them to and from JSON with Gson under the SerializedName keys.
 */
package com.lorlania.core.mediaEngine.agora.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class  AgoraBandwidthConfig(
    @SerializedName("video")
    val video: Params,
    @SerializedName("screenShare")
    val screenShare: Params,
    @SerializedName("lowQualityVideo")
    val lowQualityVideo: Params
) {

    /**
     * The property isLowQualityEnabled is read and written under the JSON key isEnabled.
     */
    data class Params(
        @SerializedName("isEnabled")
        val isLowQualityEnabled: Boolean = false,
        @SerializedName("isOptimizeOnScreenSharingEnabled")
        val isOptimizeOnScreenSharingEnabled: Boolean = false,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
        @SerializedName("fps")
        val fps: Int,
        @SerializedName("bitrate")
        val bitrate: Int,
        @SerializedName("orientation")
        val orientation: Int,
    )

    companion object {
        fun readFromJsonString(jsonString: String? = null): AgoraBandwidthConfig? {
            // Null, empty or whitespace-only input returns null without calling Gson; malformed
            // JSON is left to Gson, which throws.
            if (jsonString.isNullOrBlank()) return null
            return Gson().fromJson(jsonString, AgoraBandwidthConfig::class.java)
        }
    }

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

}
