package org.galsavik.sdk.profile

import unnamed.lt3

/**
 * No field has a default, so every argument, null included, must be passed. All are mutable, so
 * copies may diverge.
 */
data class AdvancedOptions(
    @lt3("colleagueOnly") var colleagueOnly: Boolean?,
    @lt3("hostAudio") var hostAudio: Boolean?,
    @lt3("hostVideo") var hostVideo: Boolean?,
    @lt3("isPinEnabled") var isPinEnabled: Boolean?,
    @lt3("joinBeforeHost") var joinBeforeHost: Boolean?,
    @lt3("loggedInOnly") var loggedInOnly: Boolean?,
    @lt3("participantAudio") var participantAudio: Boolean?,
    @lt3("participantHardAudioMute") var participantHardAudioMute: Boolean?,
    @lt3("participantVideo") var participantVideo: Boolean?,
    @lt3("waitingRoom") var waitingRoom: Boolean?,
    @lt3("roomPIN") var roomPIN: String?
)
