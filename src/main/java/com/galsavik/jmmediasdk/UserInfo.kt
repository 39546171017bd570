/*
 * Describes a participant's identity, media flags and role; every field has a default, and only
 * userId can be reassigned.
 */
package com.galsavik.jmmediasdk

data class UserInfo(
        var userId: String ="",
        val hasAudio: Boolean=false,
        val hasVideo: Boolean=false,
        val hasScreenShare: Boolean=false,
        val name: String="",
        val role: String=""
)
