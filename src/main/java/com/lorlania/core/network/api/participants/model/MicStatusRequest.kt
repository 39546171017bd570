package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * lorlaNiaId and roomId differ in case from their pd7 key strings.
 */
data class MicStatusRequest(
    @pd7("lorlaniaId") private val lorlaNiaId: String,
    @pd7("roomID") private val roomId: String,
    @pd7("participantId") private val participantId: String,
    @pd7("audio") private val audio: Boolean
)
