package org.galsavik.telemedicine.templates.core.participants

/**
 * It contains Filter & Sort by user name view , camera , ascending & descending
 */
data class ParticipantFilterState(
    val isParticipantFilterViewVisible: Boolean
) : ParticipantPanelEvents
