package org.galsavik.sdk.contacts.models

import org.galsavik.sdk.chat.model.ConversationMember
import org.galsavik.sdk.chat.model.LastMessageComponent
import unnamed.lt3

/**
 * Property names match the keys passed to lt3, including _id, __v, cOn and mOn; keep each name and
 * its key in step when renaming.
 */
data class ChatThreadDetails(
    @lt3("_id")
    val _id: String,
    @lt3("members")
    val members: List<ConversationMember>,
    @lt3("admins")
    val admins: List<String>,
    @lt3("status")
    val status: String,
    @lt3("context")
    val context: String,
    @lt3("name")
    val name: String,
    @lt3("createdBy")
    val createdBy: String,
    @lt3("cOn")
    val cOn: String,
    @lt3("mOn")
    val mOn: String,
    @lt3("__v")
    val __v: Int,
    @lt3("lastMessageId")
    val lastMessageId: String,
    @lt3("unreadCount")
    val unreadCount: Int,
    @lt3("lastMessage")
    val lastMessage: LastMessageComponent,
)
