package com.lorlania.core.main

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.chat.model.ChatMessage

// The send result is collected and ignored.
internal suspend fun sendChatMessageCollect(resource: Resource<ChatMessage>) {}
