package org.galsavik.telemedicine.templates.core.participants.helper

import com.lorlania.core.main.models.JMMeetingUser

object ParticipantPanelHelper {
    /** A host or co-host may act on other participants. */
    fun isHostCoHostRights(user: JMMeetingUser?): Boolean = user != null && (user.isHost || user.isCoHost)
}
