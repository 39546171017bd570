package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * Every field is nullable, yet each defaults to an empty string.
 */
data class OwnerRoomDetails(
    @pd7("userId")
    val userId: String? = "",
    @pd7("name")
    val name: String? = "",
    @pd7("phoneNo")
    val phoneNo: String? = "",
    @pd7("email")
    val email: String? = "",
    @pd7("tenantId")
    val tenantId: String? = ""
)
