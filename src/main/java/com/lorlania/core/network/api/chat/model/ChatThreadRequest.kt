package com.lorlania.core.network.api.chat.model

import unnamed.pd7

/**
 * lorlaNiaId is always required here; groupId may be left null.
 */
data class ChatThreadRequest(
    @pd7("lorlaniaId") val lorlaNiaId: String,
    @pd7("groupId") val groupId: String? = null
)
