/*
 * Immutable pair of a mute Boolean and a participant id; equality compares both fields.
 */
package org.galsavik.sdk.libraries.vidyo.events

data class RemoteMicrophoneStateUpdated (val isMuted: Boolean, val participantId: String)
