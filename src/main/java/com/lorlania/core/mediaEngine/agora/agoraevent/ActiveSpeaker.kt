/*
 * Carries the uid of one active speaker as an AgoraEvent value.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class ActiveSpeaker(val uid: Int) : AgoraEvent
