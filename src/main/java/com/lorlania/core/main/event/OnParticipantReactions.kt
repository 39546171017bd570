/*
 * Internal event wrapping one ConferenceMessage from the media-engine conference model.
 */
package com.lorlania.core.main.event

import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage

internal data class OnParticipantReactions(
    val conferenceMessage: ConferenceMessage,
): JmClientEvent
