/*
 * Participant panel event whose single flag tells whether descending sorting is applied.
 */
package org.galsavik.telemedicine.templates.core.participants

data class SortingDescendingApplied(
    val isSortingDescendingApplied: Boolean
) : ParticipantPanelEvents
