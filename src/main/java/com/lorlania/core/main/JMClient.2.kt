package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.LoudestParticipantIsLocalSDK
import com.lorlania.core.main.event.OnActiveSpeaker
import com.lorlania.core.main.event.OnRemoteUserLeftMeeting
import com.lorlania.core.main.event.OnRemoteUserMicStatusChanged
import com.lorlania.core.main.event.OnUserJoinMeeting
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.mediaEngine.agora.agoraevent.JoinChannelSuccess
import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.jmmedia.JMdeviceChanged
import com.lorlania.core.mediaEngine.jmmedia.JMonJoinSuccess
import com.lorlania.core.mediaEngine.jmmedia.JMtopSpeakers
import com.lorlania.core.mediaEngine.jmmedia.JMuserJoined
import com.lorlania.core.mediaEngine.jmmedia.JMuserLeft
import com.lorlania.core.mediaEngine.jmmedia.JMuserPublished
import com.lorlania.core.mediaEngine.jmmedia.JMuserUnPublished
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.BaseUrl
import com.lorlania.core.utils.isValidAndNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Callback
import kotlin.math.abs

class JMClient {

    // manages media
    internal lateinit var mediaController: MediaController

    internal lateinit var currentRoom: JMCurrentRoom

    var isLoggedIn: Boolean = false

    internal lateinit var jmClientEvent: SharedEventFlow<JmClientEvent>

    internal lateinit var jmClientNetwork: JMClientNetwork

    companion object

    private lateinit var coroutineScope: CoroutineScope

    private var isCustomizedForLorlaNia = false
    private var isLorlaNiaUser = false

    private suspend fun guestLogin(
        roomId: String,
        joinCall: JMJoinMeetingData,
        callback: Callback<RoomDetailsWithPinResponse>,
        onResponse: (com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse) -> Unit
    ) {
        // When a JWT and a user id are already stored, guest login is skipped and the join uses
        // them as a non-guest. Otherwise the guest-login collector carries on with the join.
        if (BaseUrl.jwtToken.isValidAndNotEmpty() && BaseUrl.localUserId.isValidAndNotEmpty()) {
            jmClientNetwork.setAuthParams(BaseUrl.jwtToken, BaseUrl.localUserId)
            BaseUrl.isGuestUser = false
            // Once true, it is never reset here.
            if (!isLoggedIn) {
                isLoggedIn = true
            }
            joinCall(callback = callback, onResponse = onResponse)
        } else {
            jmClientNetwork.doGuestLogin(roomId, currentRoom).collect(
                guestLoginCollector(
                    this,
                    roomId,
                    joinCall,
                    onResponse,
                    callback

                )
            )
        }
    }
    private suspend fun handelLocalUserJoin(joinEvent: JoinChannelSuccess) {
        // create and add local participant
        val renderer = mediaController.createRendererView()
        // The local uid is registered before the participant is built.
        mediaController.updateLocalParticipantUid(joinEvent.uid.toString())
        val localParticipant = RtcParticipant(joinEvent.uid.toString(), renderer).apply {
            // Mute flags come from the room state, so the joined user keeps the choice made before
            // joining.
            isAudioMuted = currentRoom.isCurrentUserAudioMuted()
            isVideoMuted = currentRoom.isCurrentUserVideoMuted()
        }

        mediaController.updateRtcParticipant(localParticipant)
        // The lookup below reads the record just upserted. If it returns null, no type update,
        // video setup or join event happens.
        upsertParticipantFromRtcDB(currentRoom, localParticipant)
        getParticipantById(
            currentRoom = currentRoom,
            joinEvent.uid.toString()
        )?.apply {
            // Set before updateParticipantType, which receives this user with the room's current
            // type.
            this.participantType = currentRoom.currentParticipantType
            updateParticipantType(
                currentUser = this,
                isNeedToAddParticipant = true
            )
            // setup current user video toggle
            this.rendererView?.let {
                mediaController.setupLocalVideo(it, uid = this.uid)
            }

            jmClientEvent.invokeEvent(
                event = OnUserJoinMeeting(
                    getJMMeeting(
                        currentRoom
                    ), this, currentRoom
                )
            )
        }
    }

    private suspend fun handleActiveSpeaker(remoteUid: String) {
        // get speaking user
        getParticipantById(
            currentRoom = currentRoom,
            remoteUid
        ).apply {
            jmClientEvent.invokeEvent(
                OnActiveSpeaker(
                    getJMMeeting(
                        currentRoom
                    ), this
                )
            )
        }
    }
    /**
     * In this function we change Actual AudioState of any participant
     * @param rtcParticipant is a modal class of a perticular participant
     */
    private suspend fun handleAudioState(rtcParticipant: RtcParticipant) {
        mediaController.updateRtcParticipant(rtcParticipant)
        Logger.info("JMClient", "handleAudioState rtcParticipant : $rtcParticipant ")
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // The event goes out only when the upserted participant is found in the room.
        getParticipantById(currentRoom, rtcParticipant.uid)
            ?.also { currentMeetingUser ->
                Logger.info("JMClient", "handleAudioState currentMeetingUser: $currentMeetingUser ")
                jmClientEvent.invokeEvent(
                    event = OnRemoteUserMicStatusChanged(
                        getJMMeeting(
                            currentRoom
                        ),
                        currentMeetingUser,
                        rtcParticipant.isAudioMuted
                    )
                )
            }
    }

    suspend fun handleJMLocalUserJoin(it: JMonJoinSuccess) {
        Logger.info("JMClient", "handleJMLocalUserJoin : ${it.uid}")
        // Re-read on every local join, so a later change to isCustomizedForLorlaNia applies from
        // the next join.
        isLorlaNiaUser = isCustomizedForLorlaNia

        val renderer = mediaController.createRendererView()
        mediaController.updateLocalParticipantUid(it.uid)
        val localParticipant = RtcParticipant(it.uid, renderer).apply {
            isAudioMuted = currentRoom.isCurrentUserAudioMuted()
            isVideoMuted = currentRoom.isCurrentUserVideoMuted()
        }

        mediaController.updateRtcParticipant(localParticipant)
        updateJMMediaLocalParticipant(currentRoom, localParticipant)
        getParticipantById(
            currentRoom = currentRoom,
            it.uid
        )?.apply {
            // setup current user video toggle
            this.rendererView?.let { view ->
                mediaController.setupLocalVideo(view, uid = uid)
            }
            currentRoom.userWebRtcId = it.uid
            this.participantType = currentRoom.currentParticipantType
            updateParticipantType(
                currentUser = this,
                isNeedToAddParticipant = true
            )
            // Launched rather than awaited, so this handler returns before the join event is sent.
            // Needs coroutineScope initialised first.
            coroutineScope.launch {
                sendJMOnRemoteUserJoin(uid)
            }
        }
    }

    suspend fun handleJMRemoteuserJoin(joined: JMuserJoined) {
        Logger.info("JMClient", "handleJMRemoteuserJoin : $joined")

        val renderer = mediaController.createRendererView()
        val rtcParticipant = RtcParticipant(
            joined.user.userId,
            renderer,
            joined.user.name
        ).apply {
            // The publish flags are inverted into muted flags. A user with no video starts
            // video-muted.
            isVideoMuted = !(joined.user.hasVideo)
            isAudioMuted = !(joined.user.hasAudio)
        }

        mediaController.updateRtcParticipant(rtcParticipant)
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // Sent only after the upsert, so the join event can find the new participant.
        sendJMOnRemoteUserJoin(rtcParticipant.uid)
    }

    suspend fun handleJMdeviceChanged(jmDeviceChanged: JMdeviceChanged) {
        Logger.info("JMClient", "handleDeviceChanged : ${jmDeviceChanged.devices}")
        val devices = jmDeviceChanged.devices
        // Only entries marked active are logged. devices must be non-null, since !! throws
        // otherwise.
        devices!!.values.forEach { item ->
            if (item.getBoolean("active")) {
                Logger.info("JMClient", "Client got ${item.getString("type")}")
            }
        }
    }

    suspend fun handleJMtopSpeakers(jmTopSpeaker: JMtopSpeakers) {
        val listActiveParticipant = arrayListOf<ActiveParticipant>()
        var sum = 0
        var largestVolume = 0
        // The list must be non-null, since !! throws NullPointerException otherwise. An empty list
        // still sends the event, with no speakers and a total of 0.
        jmTopSpeaker.listActiveParticipant!!.forEach {
            // louder speakers get a higher score
            val volume = 80 - abs(it.volume)
            if (volume > largestVolume) largestVolume = volume
            // Running total of all scores. For example, levels -30 and -50 give 50 + 30 = 80.
            sum += volume
            listActiveParticipant.add(ActiveParticipant(it.uid, volume))
        }
        jmClientEvent.invokeEvent(
            LoudestParticipantIsLocalSDK(
                isLocalAudioMute = !currentRoom.isCurrentUserAudioMuted(),
                totalSpeaker = jmTopSpeaker.listActiveParticipant.size,
                listActiveParticipant = listActiveParticipant,
                average = sum
            )
        )
    }

    suspend fun handleJMuserLeft(it: JMuserLeft) {
        Logger.info("JMClient", "handleJMuserLeft : ${it.id}")
        kotlin.run {
            ///to remove rtc participant
            var remoteUid = ""
            // Media-side cleanup runs before the participant lookup. A user missing from the room
            // list is still dropped from the media controller and checked for screen share.
            if (it.id != null) {
                remoteUid = it.id
                mediaController.removeRtcParticipant(remoteUId = remoteUid)
                checkForScreenShareUser(remoteUid)
            }
            // A null id ends here with nothing removed and no event. An unknown participant also
            // returns without an event.
            it.id ?: return
            (
                getParticipantById(
                    currentRoom = currentRoom,
                    it.id
                ) ?: return
                ).also { participant ->
                removeParticipant(currentRoom, it.id)
                // The participant was fetched before removeParticipant, so the event still carries
                // its data.
                jmClientEvent.invokeEvent(
                    event = OnRemoteUserLeftMeeting(
                        getJMMeeting(
                            currentRoom
                        ),
                        participant,
                        false
                    )
                )
            }
        }
    }

    suspend fun handleJMuserPublished(it: JMuserPublished) {
        mediaController.onUserPublished(it.id, it.type)
        kotlin.run {
            it.id ?: return
            (mediaController.getRtcParticipant(uId = it.id) ?: return)
                .apply {
                    // Type matching is exact and case-sensitive. Any other type, or a null one,
                    // changes nothing.
                    when {
                        (it.type.equals("video")) -> {
                            Logger.info("JMClient", "handleJMuserPublished Video : $this ")
                            // The flag is changed before handleVideoState so the handler stores
                            // and reports the new state.
                            isVideoMuted = false
                            handleVideoState(this)
                        }
                        (it.type.equals("audio")) -> {
                            Logger.info("JMClient", "handleJMuserPublished Audio : $this ")
                            isAudioMuted = false
                            handleAudioState(this)
                        }

                        (it.type.equals("share")) -> {
                            Logger.info("JMClient", "handleJMUserPublished Share : $this")
                            jmRemoteScreenShareJoin(this.uid, this.name)
                        }
                    }
                }
        }
    }

    suspend fun handleJMuserUnPublished(it: JMuserUnPublished) {
        kotlin.run {
            it.id ?: return
            (mediaController.getRtcParticipant(uId = it.id) ?: return).apply {
                when {
                    (it.type.equals("video")) -> {
                        isVideoMuted = true
                        handleVideoState(this)
                    }
                    (it.type.equals("audio")) -> {
                        isAudioMuted = true
                        handleAudioState(this)
                    }

                    (it.type.equals("share")) -> {
                        // Ending a share goes through the same screen-share check used when a user
                        // leaves.
                        checkForScreenShareUser(it.id)
                    }
                }
            }
        }
    }
}
