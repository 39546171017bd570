package com.lorlania.core.network.api.chat.model

import unnamed.pd7
import unnamed.pr0

/**
 * Both fields are nullable. When omitted, text is null and attachments comes from pr0.k().
 */
data class MessageComponent constructor(
    @pd7("text") val text: String? = null,
    @pd7("attachments") val attachments: List<Attachments>? = pr0.k()
)
