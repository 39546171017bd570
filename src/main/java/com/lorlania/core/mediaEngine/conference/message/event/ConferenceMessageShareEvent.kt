package com.lorlania.core.mediaEngine.conference.message.event

/**
 * A conference message received from the other participants (RTM or media socket).
 */
interface ConferenceMessageShareEvent
