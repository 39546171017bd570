package com.lorlania.core.network.api.chat.model

import unnamed.pd7

/**
 * conversationId is bound to the "_id" key rather than to a matching name.
 */
data class GuestDetailsResponse(
    @pd7("_id") val conversationId: String
)
