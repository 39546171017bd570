/*
 * Parcelable Gson model of a Facebook live stream's streaming and enabled flags, both false by
 * default yet nullable.
 */
package com.lorlania.core.network.api.participants.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FbLiveStream(
    @SerializedName("streaming") var streaming: Boolean? = false,
    @SerializedName("enabled") var enabled: Boolean? = false
): Parcelable
