/*
 * Wraps the isSortingMicApplied flag as one ParticipantPanelEvents value.
 */
package org.galsavik.telemedicine.templates.core.participants

data class SortingMicApplied(val isSortingMicApplied: Boolean) :
    ParticipantPanelEvents
