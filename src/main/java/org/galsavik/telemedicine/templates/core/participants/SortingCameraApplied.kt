/*
 * Participant panel event whose single flag tells whether camera sorting is applied.
 */
package org.galsavik.telemedicine.templates.core.participants

data class SortingCameraApplied(
    val isSortingCameraApplied: Boolean
) : ParticipantPanelEvents
