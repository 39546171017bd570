package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * Every field is optional: ids default to null, autoDisconnect to false.
 */
data class LeaveMeetingRequest(
    @pd7("historyId")
    private val historyId: String? = null,
    @pd7("roomID")
    private val roomID: String? = null,
    @pd7("autoDisconnect")
    private val autoDisconnect: Boolean = false
)
