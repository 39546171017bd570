/*
 * Carries one participant's connection and media state (room, device, identity, hand, mic, camera,
 * screen sharing) as a Gson-serialized request body. Every property is private, so callers fill it
 * only through the constructor, and Gson reads the fields directly when it builds the JSON.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * Unset strings default to empty and unset flags to false. participantType is the only
 * non-nullable property and falls back to "speaker". Note that the room key is sent as "roomID",
 * not "roomId".
 */
data class ParticipantConnectionStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String? = "",
    @SerializedName("roomID")
    private val roomId: String? = "",
    @SerializedName("roomPin")
    private val roomPin: String? = "",
    @SerializedName("historyId")
    private val historyId: String? = "",
    @SerializedName("status")
    private val status: String? = "",
    @SerializedName("deviceId")
    private val deviceId: String? = "",
    @SerializedName("deviceType")
    private val deviceType: String? = "",
    @SerializedName("participantUri")
    private val participantUri: String? = "",
    @SerializedName("participantId")
    private val participantId: String? = "",
    @SerializedName("participantName")
    private val participantName: String? = "",
    @SerializedName("isHandRaise")
    private val isHandRaise: Boolean? = false,
    @SerializedName("micStatus")
    private val micStatus: Boolean? = false,
    @SerializedName("cameraStatus")
    private val cameraStatus: Boolean? = false,
    @SerializedName("isSharingScreen")
    private val isSharingScreen: Boolean? = false,
    @SerializedName("participantType")
    private val participantType: String = "speaker"
)
