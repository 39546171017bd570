/*
 * On success, passes the local participant and room to participantController; on failure, raises
 * OnFailToStartRecording carrying the possibly null exception message.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnFailToStartRecording

internal suspend fun JMClient.recordingStart(result: Result<Any?>) {
    if (result.isSuccess) {
        participantController.onHostStartRecording(
            currentRoom.getLocalParticipant(),
            currentRoom,
        )
    } else {
        jmClientEvent.invokeEvent(OnFailToStartRecording(result.exceptionOrNull()?.message))
    }
}
