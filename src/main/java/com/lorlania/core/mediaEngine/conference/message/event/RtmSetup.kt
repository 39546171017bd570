/*
 * Conference message share event holding the single flag isRtmSetUp.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class RtmSetup(
    val isRtmSetUp: Boolean,
) : ConferenceMessageShareEvent
