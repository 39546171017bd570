/*
 * Room settings: url, display name, key and pin are required, and pin may be null.
 */
package com.lorlania.core.mediaEngine.agora.model

data class RoomConfig(
    val url: String,
    val displayName: String,
    val key: String,
    val pin: String?,
    val accessToken: String?="", //Agora
    val channelName: String? ="", //Agora
    val uid: Int = 0, //Agora
    val isOwner: Boolean = false,
    val isCoHostOwner: Boolean = false,
    val isBreakoutRoom: Boolean = false,
    val isParticipantInAudienceMode: Boolean = false
)
