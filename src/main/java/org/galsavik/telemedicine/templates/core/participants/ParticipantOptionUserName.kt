/*
 * Participant panel event carrying one participant option user name as a string.
 */
package org.galsavik.telemedicine.templates.core.participants

data class ParticipantOptionUserName(
    val participantOptionUserName: String
) : ParticipantPanelEvents
