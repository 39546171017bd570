/*
 * Gson request body that names one participant by participantID, along with lorlaniaId.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

/**
 * These private fields still serialize because Gson reads fields reflectively.
 */
data class RemoveParticipantRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,
    @SerializedName("participantID")
    private val participantId: String
)
