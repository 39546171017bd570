/*
 * Defines the callbacks for actions on one participant: mic, camera and hand state, co-host, moves
 * between audience and participants, and removal. Each receives the JMMeetingUser acted on, and
 * onAddRemoveCoHost also gets an isCoHost flag.
 */
package org.galsavik.telemedicine.templates.core.participants.listener

import com.lorlania.core.main.models.JMMeetingUser

/** The actions of a participant's options in the participant panel. */
interface ParticipantOptionsListener {
    fun onParticipantMicStateChange(participant: JMMeetingUser)
    fun onParticipantCameraStateChange(participant: JMMeetingUser)
    fun onParticipantHandRaiseStateChange(participant: JMMeetingUser)
    fun onAddRemoveCoHost(participant: JMMeetingUser, isCoHost: Boolean)
    fun onMoveToAudience(participant: JMMeetingUser)
    fun onMoveToParticipant(participant: JMMeetingUser)
    fun onRemoveParticipant(participant: JMMeetingUser)
}
