package com.lorlania.core.network.api.chat.model

import unnamed.pd7

/**
 * lorlaNiaId defaults to an empty string, but its nullable type still admits null.
 */
data class GetChatThreadRequest(
    @pd7("lorlaniaId") val lorlaNiaId: String? = ""
)
