/*
 * Packs a participant's connection status, room, device, identity and media flags into one body
 * that Gson serializes to JSON, with each key taken from the property's SerializedName annotation.
 */
package org.galsavik.sdk.participants.data.source.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties are private nullable vals that default to null, so callers pass by name only the
 * fields they need; Gson still reads the private fields through reflection.
 */
internal data class ParticipantConnectionStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String? = null,
    @SerializedName("roomID")
    private val roomId: String? = null,
    @SerializedName("roomPin")
    private val roomPin: String? = null,
    @SerializedName("historyId")
    private val historyId: String? = null,
    @SerializedName("status")
    private val status: String? = null,
    @SerializedName("deviceId")
    private val deviceId: String? = null,
    @SerializedName("deviceType")
    private val deviceType: String? = null,
    @SerializedName("participantUri")
    private val participantUri: String? = null,
    @SerializedName("participantId")
    private val participantId: String? = null,
    @SerializedName("participantName")
    private val participantName: String? = null,
    @SerializedName("isHandRaise")
    private val isHandRaise: Boolean? = null,
    @SerializedName("micStatus")
    private val micStatus: Boolean? = null,
    @SerializedName("cameraStatus")
    private val cameraStatus: Boolean? = null,
    @SerializedName("isSharingScreen")
    private val isSharingScreen: Boolean? = null
)
