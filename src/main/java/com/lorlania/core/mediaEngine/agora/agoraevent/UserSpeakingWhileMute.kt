/*
 * Event for speaking while muted, carrying the isLocalSpeakerVolume flag.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class UserSpeakingWhileMute(val isLocalSpeakerVolume: Boolean) : AgoraEvent
