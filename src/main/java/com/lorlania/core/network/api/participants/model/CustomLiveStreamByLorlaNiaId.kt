/*
 * Same streaming and enabled flags as CustomLiveStream in a separate Parcelable type, both false
 * by default yet nullable.
 */
package com.lorlania.core.network.api.participants.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomLiveStreamByLorlaNiaId(
    @SerializedName("streaming") var streaming: Boolean? = false,
    @SerializedName("enabled") var enabled: Boolean? = false
): Parcelable
