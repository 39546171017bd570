/*
 * Describes one participant: three identity fields from the constructor, plus mutable media, role,
 * hand and recording flags that start false.
 */
package com.lorlania.core.main.models

import com.lorlania.core.mediaEngine.agora.model.RenderView

data class JMMeetingUser(
    var uid: String,
    var userId: String,
    var displayName: String
) {
    var rendererView: RenderView? = null

    var isAudioMuted: Boolean = false

    var isVideoMuted: Boolean = false

    var isSpeaker: Boolean = false

    var isLoudest: Boolean = false

    var isSharingScreen: Boolean = false

    var participantType = "speaker"
    var deviceType = "Android"

    var isHandRaised: Boolean = false

    /*  recording    */
    var isRecording: Boolean = false

    /*  roles       */
    var isHost: Boolean = false
    var isCoHost: Boolean = false

    /**
     * Only uid, userId and displayName are compared, so two users that differ only in mute, role
     * or hand flags are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JMMeetingUser) return false
        return this.uid == other.uid && this.userId == other.userId &&
                this.displayName == other.displayName
    }

    /**
     * Hashes the same three fields as equals; they are var, so changing one while the user is a
     * set element or map key breaks lookups.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    override fun toString(): String =
        "JMMeetingUser(uid=$uid, userId=$userId, displayName=$displayName)"
}
