/*
 * Bundles a local-speaking flag, loudest-speaker count, active participant list and total volume
 * as an AgoraEvent.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant

data class LoudestParticipantIsLocalSDK(
    var isLocalParticipantIsSpeaking: Boolean,
    val numberOfLoudestSpeakers: Int,
    val listActiveParticipant : List<ActiveParticipant>,
    val totalVolume: Int
) : AgoraEvent
