/*
 * Announces a remote screen-share join by raising OnRemoteUserJoinMeeting with the current room's
 * meeting and the given user.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnRemoteUserJoinMeeting
import com.lorlania.core.main.models.JMMeetingUser

internal class JMClientRemoteScreenShareJoin(
    private val client: JMClient,
    private val currentMeetingUser: JMMeetingUser,
) {
    suspend operator fun invoke() {
        // The meeting is read from currentRoom when invoked, not when this object is built.
        client.jmClientEvent.invokeEvent(
            OnRemoteUserJoinMeeting(
                client.currentRoom.getJMMeeting(),
                currentMeetingUser,
            ),
        )
    }
}
