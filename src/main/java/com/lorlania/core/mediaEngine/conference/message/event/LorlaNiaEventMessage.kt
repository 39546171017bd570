/*
 * Immutable conference message event holding a text message and its sender string.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class LorlaNiaEventMessage(
    val message: String,
    val sender: String
) : ConferenceMessageShareEvent
