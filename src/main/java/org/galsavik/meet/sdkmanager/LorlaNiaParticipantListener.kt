package org.galsavik.meet.sdkmanager

import com.vidyo.VidyoClient.Endpoint.Participant

/**
 * Participant events of the Vidyo meeting stack, told to the one listener held by
 * LorlaNiaSdkManager.
 */
interface LorlaNiaParticipantListener {
    fun conferenceParticipantsList(participants: List<Participant>?)

    fun localParticipantJoined(participant: Participant)

    fun participantLeft(participant: Participant?)
}
