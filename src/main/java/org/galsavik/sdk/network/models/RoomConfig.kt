package org.galsavik.sdk.network.models

/* User configuration and credentials */
data class RoomConfig(
    val url: String, // Room Url
    val displayName: String, // Display name for app user
    val key: String,
    val pin: String?,
    val accessToken: String? = "",
    val channelName: String? = "",
    val uid: Int = 0,
    val isOwner: Boolean = false, // User is Host
    val isCoHostOwner: Boolean = false, // Co Host role
    val isBreakoutRoom: Boolean = false,
    val isParticipantInAudienceMode: Boolean = false
)
