/*
 * Request body for a screen-share call; all three fields default to null, and Gson leaves null
 * fields out of the JSON by default.
 */
package com.lorlania.core.network.api.screenshare.model

import com.google.gson.annotations.SerializedName

data class ScreenShareRequest(
    @SerializedName("action")
    private val action: String? = null,
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String? = null,
    @SerializedName("participantUri")
    private val participantUri: String? = null,
)
