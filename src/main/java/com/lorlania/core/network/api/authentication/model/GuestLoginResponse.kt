package com.lorlania.core.network.api.authentication.model

import unnamed.pd7

/**
 * isHost defaults to false yet stays nullable, so callers must handle null.
 */
data class GuestLoginResponse(
    @pd7("jwt")
    val jwtToken: String,
    @pd7("guestUserId")
    val guestUserId: String,
    @pd7("isHost")
    val isHost: Boolean? = false,
)
