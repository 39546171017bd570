/*
 * Applies a local camera mute or unmute once the request succeeds: the media controller switches
 * local video, the participant's video status is updated by uid, and then OnUserVideoStatusChanged
 * reports the same isMute.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnUserVideoStatusChanged
import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class MuteLocalVideoCollector(
    private val client: JMClient,
    private val isMute: Boolean,
    private val jmMeetingUser: JMMeetingUser
):FlowCollector<Result<Any?>>{
    override suspend fun emit(value: Result<Any?>) {
        // On failure the camera stays in its current state.
        if(value.isFailure) return

        client.apply {
            mediaController.muteLocalVideo(isMute)
            updateParticipantVideoStatus(jmMeetingUser.uid, isMute)
            jmClientEvent.invokeEvent(OnUserVideoStatusChanged(getJMMeeting(currentRoom),jmMeetingUser, isMute))

        }
    }
}
