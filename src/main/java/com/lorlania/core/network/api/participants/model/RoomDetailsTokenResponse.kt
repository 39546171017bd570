/*
 * Maps the room details JSON onto Kotlin properties, renaming several keys along the way: "_id"
 * becomes historyId, "room" becomes roomKey and "vpin" becomes vPin.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable. Strings default to empty, but members defaults to null, so callers
 * must handle a missing list.
 */
data class RoomDetailsTokenResponse(
    @SerializedName("_id")
    val historyId: String? = "",
    @SerializedName("members")
    val members: List<CallMember>? = null,
    @SerializedName("room")
    val roomKey: String? = "",
    @SerializedName("roomId")
    val roomId: String? = "",
    @SerializedName("userId")
    val userId: String? = "",
    @SerializedName("roomUrl")
    val roomUrl: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("ownerName")
    val ownerName: String? = "",
    @SerializedName("ownerPhoneNo")
    val ownerPhoneNo: String? = "",
    @SerializedName("vpin")
    val vPin: String? = ""
)
