package org.galsavik.meet.sdkmanager

/**
 * Call events of the Vidyo meeting stack, told to the one listener held by LorlaNiaSdkManager.
 */
interface LorlaNiaConnectionListener {
    fun onJoinedRoom(meetingPin: String?, meetingId: String?)

    fun onLeftFromRoom()

    fun onErrorOccurred(error: String?)

    fun onErrorCTAClicked()

    fun onParticipantListIconClicked()

    fun onSelfMicMuted(muted: Boolean)

    fun onSelfCameraMuted(muted: Boolean)
}
