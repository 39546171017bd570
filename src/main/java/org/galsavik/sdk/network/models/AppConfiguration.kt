/*
 * Configuration values read from JSON by Gson under the keys named in @SerializedName; every field
 * is nullable with a null default, so a key missing from the JSON stays null.
 */
package org.galsavik.sdk.network.models

import com.google.gson.annotations.SerializedName

data class AppConfiguration(
        @SerializedName("os_type")
        var osType: String? = null,

        @SerializedName("roomConnectionPollingTimeInSecs")
        var roomConnectionPollingTimeInSecs: Int? = null,

        @SerializedName("libsbucketname")
        var libsbucketname: String? = null,

        @SerializedName("agoraAppID")
        var agoraAppID: String? = null,

        @SerializedName("agoraSDKVersion")
        var agoraSDKVersion: String? = null,

        @SerializedName("libsDownloadURLPrefix")
        var libsDownloadURLPrefix: String? = null
)
