package org.galsavik.telemedicine.templates.core.participants.helper

import com.lorlania.core.main.models.JMMeetingUser

object ParticipantPanelHelper {
    /** A host or co-host may act on other participants. */
    /** Whether the chosen participant is the local user. */
    fun isLocalUser(user: JMMeetingUser?, localUser: JMMeetingUser?): Boolean = user != null && user.uid == localUser?.uid

    fun isHostCoHostRights(user: JMMeetingUser?): Boolean = user != null && (user.isHost || user.isCoHost)
}
