/*
 * Carries the guest login body that Gson serializes under the SerializedName keys.
 */
package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * phoneNo and machineIp default to the literal text "null", not JSON null, and
 * participantEndPointType defaults to AndroidSDK; lorlaNiaId, roomId, roomPin, name and deviceId
 * have no default and must be passed, even if null.
 */
data class CreateGuestLoginRequest(
    @SerializedName("lorlaniaId")
    val lorlaNiaId: String?,
    @SerializedName("roomID")
    val roomId: String?,
    @SerializedName("roomPin")
    val roomPin: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phoneNo")
    val phoneNo: String = "null",
    @SerializedName("emailId")
    val emailId: String? = "",
    @SerializedName("machineIp")
    val machineIp: String = "null",
    @SerializedName("participantEndPointName")
    val participantEndPointName: String? = null,
    @SerializedName("participantEndPointType")
    val participantEndPointType: String = "AndroidSDK",
    @SerializedName("hostToken")
    val hostToken: String? = null,
    @SerializedName("deviceId")
    val deviceId: String?,
)
