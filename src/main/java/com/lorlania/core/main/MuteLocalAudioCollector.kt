/*
 * Applies a local mic mute or unmute once the request succeeds: the media controller switches the
 * microphone, the participant's audio status is updated by uid, and then OnUserMicStatusChanged
 * reports the same isMute.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnUserMicStatusChanged
import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class MuteLocalAudioCollector(
    private val client: JMClient,
    private val isMute: Boolean,
    private val jmMeetingUser: JMMeetingUser
):FlowCollector<Result<Any?>>{
    override suspend fun emit(value: Result<Any?>) {
        // On failure the microphone stays in its current state.
        if (value.isFailure) return
        client.apply {
            mediaController.micMute(isMute)
            updateParticipantAudioStatus(jmMeetingUser.uid, isMute)
            jmClientEvent.invokeEvent(OnUserMicStatusChanged(getJMMeeting(currentRoom), jmMeetingUser, isMute))
        }
    }
}
