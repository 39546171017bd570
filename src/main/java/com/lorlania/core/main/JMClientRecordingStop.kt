/*
 * On success, passes the local participant and room to participantController; on failure, raises
 * OnFailToStopRecording carrying the possibly null exception message.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnFailToStopRecording

internal suspend fun JMClient.recordingStop(result: Result<Any?>) {
    if (result.isSuccess) {
        participantController.onHostStopRecording(
            currentRoom.getLocalParticipant(),
            currentRoom,
        )
    } else {
        jmClientEvent.invokeEvent(OnFailToStopRecording(result.exceptionOrNull()?.message))
    }
}
