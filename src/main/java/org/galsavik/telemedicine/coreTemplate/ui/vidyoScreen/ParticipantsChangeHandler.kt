/*
 * Merges fresh meeting roster data into the helper's user tile list, replacing each matched entry
 * with a copy that carries the new name, hand-raise, co-host and participant-type values.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import org.galsavik.telemedicine.coreTemplate.viewModel.VidyoViewModel

class ParticipantsChangeHandler(private val videoScreenHelper: VideoScreenHelper) {

    fun handle(list: VidyoViewModel.JMMeetingUserList) {
        list.list.forEach { userInList ->
            val index =
                videoScreenHelper.agoraUserManager.agoraUsers.indexOfFirst {
                    it.uid == userInList.uid
                }
            // Users are matched by uid; a roster user with no tile gets index -1 and is skipped,
            // so no entry is ever added and other tile fields stay as they were.
            if (index >= 0 && index < videoScreenHelper.agoraUserManager.agoraUsers.size) {
                val agoraUserInfo =
                    videoScreenHelper.agoraUserManager.agoraUsers[index]
                videoScreenHelper.agoraUserManager.agoraUsers[index] =
                    agoraUserInfo.copy(
                        displayName = userInList.displayName,
                        handRaised = userInList.isHandRaised,
                        coHost = userInList.isCoHost,
                        participantType = userInList.participantType
                    )
            }
        }
    }
}
