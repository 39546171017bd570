/*
 * Wraps one conference message; two instances are equal when their messages are equal.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage

data class ReactionStateUpdated(
    @JvmField val conferenceMessage: ConferenceMessage,
) : ConferenceMessageShareEvent
