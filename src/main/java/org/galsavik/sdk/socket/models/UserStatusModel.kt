package org.galsavik.sdk.socket.models

/** One user's presence as the chat socket reports it. */
data class UserStatusModel(
    var userId: String? = "",
    var isOnline: Boolean = false,
    var status: String? = ""
)
