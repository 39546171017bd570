/*
 * Holds one private chat thread's fields as constructor values with no defaults, so every field
 * must be supplied; members are Member objects.
 */
package com.lorlania.core.network.api.chat.model

data class PrivateChatThreadResponse(
    val __v: Int,
    val _id: String,
    val admins: List<String>,
    val cOn: String,
    val context: String,
    val createdBy: String,
    val isRestrictedChat: Boolean,
    val mOn: String,
    val members: List<Member>,
    val numberOfAttachments: Int,
    val status: String
)
