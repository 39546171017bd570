/*
 * Participant panel event whose single flag tells whether the audience list is expanded.
 */
package org.galsavik.telemedicine.templates.core.participants

data class AudienceListState(
    val isAudienceListExpanded: Boolean
) : ParticipantPanelEvents
