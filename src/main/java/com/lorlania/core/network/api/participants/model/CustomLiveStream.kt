/*
 * Parcelable Gson model of a custom live stream's streaming and enabled flags, both false by
 * default yet nullable if JSON sends null.
 */
package com.lorlania.core.network.api.participants.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomLiveStream(
    @SerializedName("streaming") var streaming: Boolean? = false,
    @SerializedName("enabled") var enabled: Boolean? = false
): Parcelable
