/*
 * Declares the callbacks an implementer receives for conference signalling events. These cover
 * participant actions, such as raising hands, declining mic or camera requests and screen sharing,
 * and host actions on one participant or the whole meeting. Each method receives the
 * SdkParticipant involved, and some also take the ConferenceMessage or identifier strings.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm

import org.galsavik.sdk.conference.model.SdkParticipant

interface MessageEventService {

    fun participantStartCalling(message: ConferenceMessage)
    fun participantRaisedHandEvent(participant: SdkParticipant)
    fun participantLoweredHandEvent(participant: SdkParticipant)
    /**
     * If a caller omits hostId or uri, each defaults to an empty string rather than null. An
     * explicit null can still arrive because the types are nullable. Overriding implementations
     * inherit these defaults and cannot restate them.
     */
    fun participantDeclinedMicRequest(
        participant: SdkParticipant,
        hostId: String? = "",
        uri: String? = ""
    )

    fun participantDeclinedCameraRequest(
        participant: SdkParticipant,
        hostId: String? = "",
        uri: String? = ""
    )

    /**
     * Only this method and the two hostMuted methods take a guestId.
     */
    fun hostChangedParticipantAudienceStatus(
        isAudience: Boolean,
        participant: SdkParticipant,
        hostId: String? = "",
        guestId: String? = "",
        uri: String? = ""
    )

    fun hostChangedParticipantMicStatus(isMicOn: Boolean, participant: SdkParticipant)
    /**
     * Unlike the optional ids on the decline methods, uri is required and non-null here.
     */
    fun hostMutedParticipantMic(
        isMuted: Boolean,
        participant: SdkParticipant,
        uri: String,
        hostId: String? = "",
        guestId: String? = ""
    )

    fun hostMutedParticipantCamera(
        isMuted: Boolean,
        participant: SdkParticipant,
        uri: String,
        hostId: String? = "",
        guestId: String? = ""
    )

    fun forceAudioMuteStatusChanged(isMuted: Boolean, participant: SdkParticipant)

    fun whiteBoardStatusUpdated(isEnabled: Boolean, message: ConferenceMessage)

    fun participantStartedScreenShare(message: ConferenceMessage, participant: SdkParticipant)

    fun hostLockUnLockMeeting(lockStatus: Int, participant: SdkParticipant)

    fun hostLoweredAllHands(participant: SdkParticipant)

    fun hostLoweredParticipantHand(participant: SdkParticipant, uri: String)

    fun hostDisconnectedParticipant(
        participant: SdkParticipant,
        hostId: String? = "",
        uri: String? = ""
    )

    fun hostDisconnectedAll(participant: SdkParticipant)

}
