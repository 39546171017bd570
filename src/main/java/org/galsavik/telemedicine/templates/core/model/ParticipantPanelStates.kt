/*
 * Holds a participant panel's display and request state as one immutable value; by default only
 * the participant list is expanded, every other flag is off, both strings are empty and no meeting
 * user is selected.
 */
package org.galsavik.telemedicine.templates.core.model

import com.lorlania.core.main.models.JMMeetingUser

/**
 * As a data class it gets copy(), so an updated state is built by copying with chosen fields
 * replaced, and equals compares all sixteen properties.
 */
data class ParticipantPanelStates(
    val isParticipantListExpanded: Boolean = true,
    val isAudienceListExpanded: Boolean = false,
    val isParticipantListOptionsVisible: Boolean = false,
    val isAudienceListOptionsVisible: Boolean = false,
    val isParticipantOptionsVisible: Boolean = false,
    val participantOptionUserName: String = "",
    val isParticipantFilterByNameVisible: Boolean = false,
    val selectedMeetingUser: JMMeetingUser? = null,
    val isSortingAscendingApplied: Boolean = false,
    val isSortingDescendingApplied: Boolean = false,
    val isSortingCameraApplied: Boolean = false,
    val isSortingMicApplied: Boolean = false,
    val isFilterByNameApplied: Boolean = false,
    val askForMicUnmute: Boolean = false,
    val askForCameraUnmute: Boolean = false,
    val targetHostUri: String = ""
)
