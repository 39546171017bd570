/*
 * Raises OnRemoteUserJoinMeeting for the given user and the current meeting only when the result
 * succeeded; a failed result is dropped without any event.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnRemoteUserJoinMeeting
import com.lorlania.core.main.models.JMMeetingUser

internal suspend fun JMClient.sendJMOnRemoteUserJoin(
    result: Result<Any?>,
    currentMeetingUser: JMMeetingUser,
) {
    if (result.isSuccess) {
        jmClientEvent.invokeEvent(
            OnRemoteUserJoinMeeting(
                currentRoom.getJMMeeting(),
                currentMeetingUser,
            ),
        )
    }
}
