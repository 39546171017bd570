/*
 * Participant panel event pairing an options visibility flag with a meeting user that may be null.
 */
package org.galsavik.telemedicine.templates.core.participants

import com.lorlania.core.main.models.JMMeetingUser

data class ParticipantOptionsState(
    val isParticipantOptionsVisible: Boolean,
    val meetingUser: JMMeetingUser?
) : ParticipantPanelEvents
