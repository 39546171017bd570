/*
 * Mutable conference message event with a participant name and nullable target URI.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class HostStoppedParticipantScreenShare(
    var participantName: String,
    var targetParticipantUri: String?,
) : ConferenceMessageShareEvent
