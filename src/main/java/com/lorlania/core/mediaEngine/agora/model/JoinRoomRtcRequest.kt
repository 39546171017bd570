/*
 * Immutable request bundling meeting identifiers, credentials, uid and audience role for joining a
 * room.
 */
package com.lorlania.core.mediaEngine.agora.model

data class JoinRoomRtcRequest(
    val meetingId: String,
    val meetingPin: String,
    val displayName: String,
    val uid: Int,
    val token: String,
    val roomId: String,
    val isAudience: Boolean,
    val roomUrl: String,
)
