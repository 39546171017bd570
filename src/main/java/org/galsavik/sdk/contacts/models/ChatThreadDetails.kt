package org.galsavik.sdk.contacts.models

import org.galsavik.sdk.chat.model.ConversationMember
import org.galsavik.sdk.chat.model.LastMessageComponent
import com.google.gson.annotations.SerializedName

/**
 * Property names match the keys passed to SerializedName, including _id, __v, cOn and mOn; keep each name and
 * its key in step when renaming.
 */
data class ChatThreadDetails(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("members")
    val members: List<ConversationMember>,
    @SerializedName("admins")
    val admins: List<String>,
    @SerializedName("status")
    val status: String,
    @SerializedName("context")
    val context: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("cOn")
    val cOn: String,
    @SerializedName("mOn")
    val mOn: String,
    @SerializedName("__v")
    val __v: Int,
    @SerializedName("lastMessageId")
    val lastMessageId: String,
    @SerializedName("unreadCount")
    val unreadCount: Int,
    @SerializedName("lastMessage")
    val lastMessage: LastMessageComponent,
)
