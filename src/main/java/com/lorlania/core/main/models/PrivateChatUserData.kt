/*
 * Holds one chat target's selection flag, ids and thread; username defaults to "All".
 */
package com.lorlania.core.main.models

data class PrivateChatUserData(
    val isUserSelectedForChat: Boolean = false,
    val uid: String = "",
    val username: String = "All",
    val chatThread: String = "",
    val userId: String = ""
)
