/*
 * Holds the mutable state of one meeting room session: identifiers, tokens, mute, screen-share,
 * whiteboard, recording and waiting-room flags, and the participant list and map. Every field is a
 * var with a default of empty string, false, null or STOPPED, so callers can fill and read them in
 * any order. The only constructor value is the stopScreenShare callback, which takes a Unit
 * argument.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.network.api.participants.model.JioParticipant

/**
 * As a data class, equals, hashCode, toString and copy use only stopScreenShare, so two rooms with
 * different field values can compare equal, and copy() returns a room with every var field at its
 * default.
 */
data class JMCurrentRoom(
    val stopScreenShare: (returnToRoom: Unit) -> Unit
) {

    var meetingId: String = ""
    var meetingPin: String = ""
    var userDisplayName: String = ""
    var roomID: String = ""
    var webRtcAppId: String = ""
    var userWebRtcId: String = ""
    var userWebRtcToken: String = ""
    var userWebRtmToken: String = ""
    var meetingOwnerUserId: String = ""
    var meetingOwnerName: String = ""
    var meetingTitle: String = ""
    var historyId: String = ""
    var chatThreadId: String = ""
    var privateChatThreadId: String = ""
    var roomUrl: String = ""
    var mediaEngine: String = ""
    var waitingRoomId: String = ""
    var guestUserId: String = ""

    var isCurrentUserAudioMuted: Boolean = false
    var isCurrentUserVideoMuted: Boolean = false
    var isLocalUserSharedWhiteboard: Boolean = false
    var currentParticipantType: String = "speaker"
    /**
     * The getter is given a fixed JVM name instead of the compiler's mangled name for an internal
     * member; keys are strings mapped to JMMeetingUser.
     */
    @get:JvmName("getParticipantsMap\$core_release")
    internal var participantsMap = mutableMapOf<String, JMMeetingUser>()
    var isWhiteboardShared: Boolean = false
    var hasWaitingRoom: Boolean = false
    var isGuestUserHost: Boolean = false
    var deviceId: String = ""
    var meetingUrl: String = ""
    var screenShareAgoraToken = ""
    var screenShareAgoraUid = ""
    var isCurrentUserSharingScreen = false
    var isCurrentUserHandRaised = false
    var roomStatus: String = ""
    var isHardMuteEnabled = false
    var isSoftMuteEnabled = false
    /**
     * Nullable, so null stays distinct from false until a value is set.
     */
    var isWaterMarkEnabled : Boolean ?= null
    var isRecording = false
    var isLiveStreamingEnabled =false
    var clientName: String = ""
    var jwtToken: String = ""
    var roomParticipantID: String = ""
    var hasGuestAlreadyRaisedHand = false
    var hasCurrentUserAlreadyRaisedHand: Boolean? = null
    var isCurrentParticipantSpotLightPinned = false
    var eventallyToken: String = ""
    var eventallyId: String = ""
    var lastModified: String? = null
    var isScreenShareOnline = false
    var shareScreenUserId: String = ""
    var recordingInitiatorId: String? = null
    var isHistoryIdGenerated = false
    var callId: String = ""
    var participants: List<JioParticipant>? = null
    var isGuestAllowed: Boolean? = null
    var isWaitingStarted: WaitingState = WaitingState.STOPPED
    var hasUserAlreadyJoined = false

    /** True when name is the local user's display name. */
    fun isMySelf(name: String): Boolean = name == userDisplayName
}
