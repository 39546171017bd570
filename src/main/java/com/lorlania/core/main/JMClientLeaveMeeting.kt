/*
 * Leaves the current meeting. It first ends the meeting for everyone if asked, then logs out
 * participants when Agora is the media engine. It always leaves the media room last.
 */
package com.lorlania.core.main

internal class JMClientLeaveMeeting(
    private val isHostEndMeetingForAll: Boolean,
    private val client: JMClient,
) {
    suspend operator fun invoke() {
        if (isHostEndMeetingForAll) client.participantController.hostEndMeetingForAll(client.currentRoom)

        // Other media engines skip the participant logout.
        if (client.currentRoom.mediaEngine == MediaEngine.AGORA.value) {
            client.participantController.leaveAndLogout()
        }
        client.mediaController.leaveMeetingRoom()
    }
}
