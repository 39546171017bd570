/*
 * Holds a meeting's id, pin, topic and room together with three separate participant lists and a
 * hard audio mute flag.
 */
package com.lorlania.core.main.models

data class JMMeeting(
    val meetingId: String,
    val meetingPin: String,
    val meetingTopic: String,
    val roomId: String,
    val participants: List<JMMeetingUser>,
    val localParticipant: List<JMMeetingUser>,
    val remoteParticipants: List<JMMeetingUser>,
    val isHardAudioMute: Boolean
)
