/*
 * Participant panel event pairing the list-options visibility flag with an audience-list flag.
 */
package org.galsavik.telemedicine.templates.core.participants

data class ParticipantListOptionsState(
    val isParticipantListOptionsVisible: Boolean,
    val isAudienceList: Boolean
) : ParticipantPanelEvents
