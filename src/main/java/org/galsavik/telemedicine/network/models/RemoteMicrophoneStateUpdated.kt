/*
 * Carries a participant's id and whether their microphone is now muted.
 */
package org.galsavik.telemedicine.network.models

data class RemoteMicrophoneStateUpdated(
    val isMuted: Boolean,
    val participantId: String
)
