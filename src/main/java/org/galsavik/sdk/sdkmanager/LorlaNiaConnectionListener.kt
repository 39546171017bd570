/*
 * Declares the callbacks a client implements to hear about room, participant, error and host
 * events. LorlaNiaSdkManager only stores the registered implementation and returns it from
 * getLorlaNiaConnectionListener, which gives null when nothing is registered.
 */
package org.galsavik.sdk.sdkmanager

import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage

/**
 * Callbacks for a single registered listener. LorlaNiaSdkManager holds at most one at a time, and
 * registering another replaces it.
 */
interface LorlaNiaConnectionListener {
    fun onLocalJoinedRoom(
        channelName: String?,
        message: String?
    )

    fun onLocalLeftRoom()
    fun onConnectionStateChanged(connectionStateChangeReason: Int)
    fun onRemoteParticipantJoined(remoteUid: Int)
    fun onRemoteParticipantLeft(remoteUid: Int)
    fun onParticipantListIconClicked()
    fun onErrorFromSDK(errorFromSDK: Int)
    fun onErrorOccurred(errorFromSDK: String?)
    fun onErrorCTAClicked()
    fun forceMuteStatus(forceMuteStatus: Boolean, participant: SdkParticipant)
    fun muteAllStatus(muteAllStatus: Boolean, participant: SdkParticipant)
    fun participantRaiseHand(participant: SdkParticipant, raiseHandStatus: Boolean)
    fun hostDisconnectAll(participant: SdkParticipant)
    fun hostStartedWhiteBoard(status: Boolean, conferenceMessage: ConferenceMessage)
    fun hostLockUnLockMeeting(lockUnlockStatus: Int, participant: SdkParticipant)
    fun hostDisconnectedParticipant(participant: SdkParticipant, uidEmail: String, uidMobile: String)
    /**
     * An override cannot redeclare interface defaults, so when a caller omits the three email
     * arguments, every implementation receives empty strings. They are still nullable, so null
     * must be handled too.
     */
    fun hostChangedParticipantAudienceStatus(
        audienceStatus: Boolean,
        participant: SdkParticipant,
        adminEmail: String?="",
        coHostEmail: String?="",
        uidEmail: String?=""
    )

    fun hostLoweredAllHands(participant: SdkParticipant)
    fun hostLoweredParticipantHand(participant: SdkParticipant, uidEmail: String)
    fun onRemoteMicMuted(muted: Boolean)
    fun onRemoteCameraMuted(muted: Boolean)
    /**
     * Here myEmail is nullable, but in showAlertToStartStopMic it is non-null, so shared handling
     * code must guard against null only for video.
     */
    fun showAlertToStartStopVideo(status: Boolean, participant: SdkParticipant, myUID: String, myEmail: String?)
    fun showAlertToStartStopMic(status: Boolean, participant: SdkParticipant, myUID: String, myEmail: String)
    /**
     * Despite its name this returns nothing; it receives a history ID that may be null.
     */
    fun getHistoryID(historyID: String?)
}
