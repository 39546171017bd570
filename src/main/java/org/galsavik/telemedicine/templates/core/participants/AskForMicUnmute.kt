/*
 * Participant panel event carrying a mic unmute flag and a target host URI string.
 */
package org.galsavik.telemedicine.templates.core.participants

data class AskForMicUnmute(
    val askForMicUnmute: Boolean,
    val targetHostUri: String
) : ParticipantPanelEvents
