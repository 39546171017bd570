package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * The status is private and defaults to an empty string when omitted.
 */
data class LeaveResponse(
    @pd7("status")
    private val status: String? = ""
)
