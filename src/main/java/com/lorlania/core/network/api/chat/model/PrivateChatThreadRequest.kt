/*
 * Admin and member string lists plus a context; serialized keys equal property names.
 */
package com.lorlania.core.network.api.chat.model

data class PrivateChatThreadRequest(
    val admins: List<String>,
    val context: String,
    val members: List<String>
)
