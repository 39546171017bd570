/*
 * Participant panel event whose single flag tells whether ascending sorting is applied.
 */
package org.galsavik.telemedicine.templates.core.participants

data class SortingAscendingApplied(
    val isSortingAscendingApplied: Boolean
) : ParticipantPanelEvents
