/*
 * Handles the screen-share channel join result: success marks the current user as sharing and
 * starts the share with the result payload; failure raises ScreenShareStartErrorEvent.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnScreenShareEventsMessages
import com.lorlania.core.main.models.ScreenShareStartErrorEvent

internal suspend fun JMClient.screenShareJoinedChannel(result: Result<Any?>) {
    if (result.isSuccess) {
        currentRoom.isCurrentUserSharingScreen = true
        startJoinChannelScreenShare(result.getOrNull())
    } else {
        jmClientEvent.invokeEvent(
            OnScreenShareEventsMessages(ScreenShareStartErrorEvent),
        )
    }
}
