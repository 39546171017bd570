/*
 * Pairs a started flag with a conference message, and exposes both to Java as plain fields.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage

data class WhiteBoardStateUpdated(
    @JvmField val started: Boolean,
    @JvmField val conferenceMessage: ConferenceMessage,
) : ConferenceMessageShareEvent
