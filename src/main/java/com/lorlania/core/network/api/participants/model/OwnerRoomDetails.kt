/*
 * Holds a room owner's identity, contact and tenant values read from JSON.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to empty, but an explicit JSON null still sets null.
 */
data class OwnerRoomDetails(
    @SerializedName("userId")
    val userId: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("phoneNo")
    val phoneNo: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("tenantId")
    val tenantId: String? = ""
)
