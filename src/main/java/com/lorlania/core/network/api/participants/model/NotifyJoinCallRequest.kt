package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * Both fields default to null, so a no-argument request is constructible.
 */
data class NotifyJoinCallRequest(
    @pd7("historyId") private val historyId: String? = null,
    @pd7("phoneNo") private val phoneNo: String? = null
)
