package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * The id is private, defaulting to an empty string, not null.
 */
data class LeaveMeetingChatResponse(
    @pd7("_id")
    private val id: String? = ""
)
