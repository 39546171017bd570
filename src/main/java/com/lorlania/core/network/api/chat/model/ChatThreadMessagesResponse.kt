package com.lorlania.core.network.api.chat.model

import unnamed.pd7

/**
 * Counts default to zero and messages to null, so check chatMessages for null before reading it.
 */
data class ChatThreadMessagesResponse(
    @pd7("totalCount") val totalCount: Int = 0,
    @pd7("unreadCount") val unreadCount: Int = 0,
    @pd7("moreAvailable") val isMoreAvailable: Boolean = false,
    @pd7("messages") var chatMessages: List<ChatMessage>? = null
)
