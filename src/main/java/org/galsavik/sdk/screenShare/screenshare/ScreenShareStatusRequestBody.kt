/*
 * Request body holding the lorlaniaId, participantUri and action strings, which Gson serializes
 * under those same JSON names.
 */
package org.galsavik.sdk.screenShare.screenshare

import com.google.gson.annotations.SerializedName

data class ScreenShareStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,

    @SerializedName("participantUri")
    private val participantUri: String,

    @SerializedName("action")
    private val action: String
)
