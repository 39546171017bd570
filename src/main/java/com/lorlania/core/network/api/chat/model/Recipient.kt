/*
 * Maps a recipient record through Gson field annotations, where JSON keys unread and deleted fill
 * isUnread and isDeleted; every property has a default (null, 0 or false), so Recipient() builds
 * with no arguments.
 */
package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class Recipient(
    @field:SerializedName("messageId") val messageId: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("status") val status: Int = 0,
    @field:SerializedName("unread") val isUnread: Boolean = false,
    @field:SerializedName("deleted") val isDeleted: Boolean = false
)
