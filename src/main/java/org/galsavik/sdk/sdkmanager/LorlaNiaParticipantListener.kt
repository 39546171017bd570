package org.galsavik.sdk.sdkmanager

import org.galsavik.sdk.conference.model.SdkParticipant

/** Told when the local participant has joined the call and when a participant leaves it. */
interface LorlaNiaParticipantListener {
    fun localParticipantJoined(participant: SdkParticipant)

    fun participantLeft(participant: SdkParticipant?)
}
