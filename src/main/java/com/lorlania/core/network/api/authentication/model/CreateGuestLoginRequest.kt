package com.lorlania.core.network.api.authentication.model

import unnamed.pd7

/**
 * phoneNo and machineIp default to the literal text "null", not a null value; deviceId has no
 * default.
 */
data class CreateGuestLoginRequest(
    @pd7("lorlaniaId")
    val lorlaNiaId: String?,
    @pd7("roomID")
    val roomId: String?,
    @pd7("roomPin")
    val roomPin: String?,
    @pd7("name")
    val name: String?,
    @pd7("phoneNo")
    val phoneNo: String = "null",
    @pd7("emailId")
    val emailId: String = "",
    @pd7("machineIp")
    val machineIp: String = "null",
    @pd7("participantEndPointName")
    val participantEndPointName: String? = null,
    @pd7("participantEndPointType")
    val participantEndPointType: String = "AndroidSDK",
    @pd7("hostToken")
    val hostToken: String? = null,
    @pd7("deviceId")
    val deviceId: String?,
)
