/*
 * Fetches whiteboard data through the client's API after the local user joins, but only when the
 * room reports a shared whiteboard.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import com.lorlania.core.main.event.OnUserJoinMeeting

class JoinWhiteboardSync(
    private val userJoinMeeting: OnUserJoinMeeting,
    private val videoScreenHelper: VideoScreenHelper
) {

    suspend fun run() {
        if (userJoinMeeting.currentRoom.isWhiteboardShared) {
            videoScreenHelper.coreTemplateViewModel.jmClient.getWhiteBoardDataFromAPI()
        }
    }
}
