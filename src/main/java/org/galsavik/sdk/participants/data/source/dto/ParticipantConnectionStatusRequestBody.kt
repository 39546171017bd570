package org.galsavik.sdk.participants.data.source.dto

import unnamed.lt3

/**
 * Every field is private, nullable and defaults to null, so callers pass only the values that
 * apply and cannot read them back. The roomId property is annotated "roomID".
 */
internal data class ParticipantConnectionStatusRequestBody(
    @lt3("lorlaniaId")
    private val lorlaniaId: String? = null,
    @lt3("roomID")
    private val roomId: String? = null,
    @lt3("roomPin")
    private val roomPin: String? = null,
    @lt3("historyId")
    private val historyId: String? = null,
    @lt3("status")
    private val status: String? = null,
    @lt3("deviceId")
    private val deviceId: String? = null,
    @lt3("deviceType")
    private val deviceType: String? = null,
    @lt3("participantUri")
    private val participantUri: String? = null,
    @lt3("participantId")
    private val participantId: String? = null,
    @lt3("participantName")
    private val participantName: String? = null,
    @lt3("isHandRaise")
    private val isHandRaise: Boolean? = null,
    @lt3("micStatus")
    private val micStatus: Boolean? = null,
    @lt3("cameraStatus")
    private val cameraStatus: Boolean? = null,
    @lt3("isSharingScreen")
    private val isSharingScreen: Boolean? = null
)
