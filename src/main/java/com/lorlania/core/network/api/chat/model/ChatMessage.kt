/*
 * Carries one chat message as Gson maps it from JSON, nesting a MessageComponent, a
 * ChatSystemComponent and a Recipient list. Several properties are named differently from their
 * JSON keys, such as createdBy into senderId and threadId into conversationId.
 */
package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys missing from
 * the JSON keep these defaults.
 */
data class ChatMessage(
    @SerializedName("_id") val messageId: String = "",
    @SerializedName("status") val status: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("createdBy") val senderId: String = "",
    @SerializedName("threadId") val conversationId: String = "",
    @SerializedName("tenantId") val tenantId: String? = null,
    @SerializedName("cOn") val createdOn: String? = null,
    @SerializedName("mOn") val modifiedOn: String? = null,
    @SerializedName("creatorsName") val creatorsName: String? = null,
    @SerializedName("creatorsLName") val creatorsLName: String? = null,
    @SerializedName("creatorsEmail") val creatorsEmail: String? = null,
    @SerializedName("creatorsphoneNo") val creatorPhoneNo: String? = null,
    @SerializedName("messageComponent") val messageComponent: MessageComponent? = null,
    @SerializedName("systemComponent") val chatSystemComponent: ChatSystemComponent? = null,
    @SerializedName("recipients") val recipients: ArrayList<Recipient> = arrayListOf(),
    @SerializedName("lorlaniaId") val lorlaNiaId: String? = null
)
