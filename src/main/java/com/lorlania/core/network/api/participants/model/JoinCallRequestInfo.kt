package com.lorlania.core.network.api.participants.model

import unnamed.pd7

/**
 * All three values are required and non-null, with no defaults.
 */
data class JoinCallRequestInfo(
    @pd7("lorlaniaId") val lorlaniaId: String,
    @pd7("token") val token: String,
    @pd7("isInitiater") val isInitiater: Boolean
)
