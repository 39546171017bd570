/*
 * Models the room validation body Gson serializes.
 */
package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * deviceId goes out as uniqueId, and lastName defaults to name.
 */
data class ValidateRoomRequest(
    @SerializedName("uniqueId")
    val deviceId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lname")
    val lastName: String? = name,
)
