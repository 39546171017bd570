package org.galsavik.telemedicine.templates.core.participants

/**
 * Panel event holding only whether the name filter is applied.
 */
data class FilterByNameApplied(
    val isFilterByNameApplied: Boolean
) : ParticipantPanelEvents
