package com.lorlania.core.network.api.authentication.model

import unnamed.pd7

/**
 * lastName defaults to name, so omitting it repeats the first name.
 */
data class ValidateRoomRequest(
    @pd7("uniqueId")
    val deviceId: String,
    @pd7("name")
    val name: String,
    @pd7("lname")
    val lastName: String? = name,
)
