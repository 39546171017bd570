/*
 * Holds one participant's identity, room, device and status values as Gson maps them from JSON,
 * and every property is a nullable String.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * lorlaniaId, roomID and roomPin have no defaults, so Kotlin callers must pass them, and the JSON
 * key "sortkey" maps to sortKey.
 */
data class FetchCurrentParticipant(
    @SerializedName("lorlaniaId")
    val lorlaniaId: String?,
    @SerializedName("roomID")
    val roomID: String?,
    @SerializedName("roomPin")
    val roomPin: String?,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("deviceType")
    val deviceType: String? = null,
    @SerializedName("participantUri")
    val participantUri: String? = null,
    @SerializedName("participantId")
    val participantId: String? = null,
    @SerializedName("participantName")
    val participantName: String? = null,
    @SerializedName("sortkey")
    val sortKey: String? = null
)
