/*
 * Robolectric tests that drive the video-call client, JMClient, taken from CoreApplication's
 * module, against a MeetingServer started for each test. setUp gives the active network internet
 * capability, collects the client's event flow into a locked list on a background scope, sets the
 * media engine and calls init. Most tests first join through join(), which runs joinMeeting,
 * admits the user from the waiting room when needed, passes the media credentials, initialises the
 * media engine and calls joinRoom. They then call client operations and check both the events and
 * the server's room and participant state. await() runs the main looper until a condition holds,
 * and tearDown resets the static BaseUrl fields and cancels the scope.
 */
package com.lorlania.core.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.lorlania.core.CoreApplication
import com.lorlania.core.event.WaitingRoomEventType
import com.lorlania.core.main.event.*
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import com.lorlania.core.main.models.JMJoinMeetingConfig
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.Speaker
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.testserver.MeetingServer
import com.lorlania.core.utils.BaseUrl
import com.lorlania.core.utils.JMNetworkQuality
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The video-call jobs through JMClient as CoreApplication hands it out, against the stand-in
 * meeting server (stubs/com/lorlania/core/testserver) that the setting lorlania.core.host points
 * the SDK at: the events that reach the caller on the client's event flow, and the server's state.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = MeetingServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the event collector or the other jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * The collector appends on a Default-dispatcher thread while the test thread reads, so every
     * access goes through synchronized(events).
     */
    private val events = mutableListOf<JmClientEvent>()
    private lateinit var client: JMClient

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // Only a network with INTERNET capability counts as connected; the connection-loss test
        // later replaces it with empty capabilities.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        client = CoreApplication.coreMainModule.jmClient
        // Each event from the client's flow is appended to the list under its lock for as long as
        // the scope lives.
        scope.launch { client.observeJmClientEvent().collect { synchronized(events) { events += it } } }
        // The media engine is chosen before init().
        client.setParameters("""{"mediaEngine":"agora"}""")
        client.init()
    }

    @After
    fun tearDown() {
        // BaseUrl holds static state that join() sets, so it is reset here to keep one test's user
        // and token out of the next.
        BaseUrl.jwtToken = ""
        BaseUrl.localUserId = ""
        BaseUrl.isGuestUser = true
        // Cancelling the scope stops the collector and any client job still running before the
        // server goes down.
        scope.cancel()
        server.stop()
    }

    /** Runs the main looper (the socket and the client post there) until [done] or 10 s. */
    private fun await(what: String, done: () -> Boolean) {
        // The deadline is 10 s; on timeout, the error lists every event received so far.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; events: " + synchronized(events) { events.joinToString() })
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives background threads time to make progress between looper runs.
            Thread.sleep(20)
        }
    }

    /** Runs a suspending call of the client to its end, the main looper running meanwhile. */
    private fun call(what: String, block: suspend () -> Unit) {
        val job = scope.launch { block() }
        // isCompleted becomes true whether the block returns or fails, so call() ends in both
        // cases; the results are checked by the caller.
        await(what) { job.isCompleted }
    }

    /** The room's owner joins as host; Meera joins from another device and reaches the client by the socket. */
    private fun hostWithGuest(): Pair<MeetingServer.Room, MeetingServer.Participant> {
        // The host signs in, creates the room and joins through the client; the guest is added on
        // the server only.
        val me = server.signIn("Asha", "device-Asha")
        val room = server.createRoom(me)
        join(room, me)
        val meera = server.join(room.meetingId, "Meera")
        // The guest counts as arrived once the client's participant list has them, which happens
        // only through the socket.
        await("Meera on the socket") { client.getParticipantById(meera.id) != null }
        return room to meera
    }

    /**
     * Returns the most recent event of type T, or null if there is none.
     */
    private inline fun <reified T> event() = synchronized(events) { events.filterIsInstance<T>().lastOrNull() }

    /**
     * Joins [room] as the signed-in [me] the way the caller does: joinMeeting fetches the
     * configuration and the room details (through the waiting room), then the media room.
     */
    private fun join(room: MeetingServer.Room, me: MeetingServer.User): RoomDetailsWithPinResponse {
        // Hands the client the server user's id and token, as the app does after sign-in.
        BaseUrl.setParameters("""{"user_id":"${me.userId}","jwt_token":"${me.token}"}""") // the app's signed-in user
        var details: RoomDetailsWithPinResponse? = null
        val data = JMJoinMeetingData(room.meetingId, room.pin, me.name, "1.0", me.deviceId!!)
        // The handler swallows join failures, which reach the test as events; the callback
        // receives the room details on success.
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            client.joinMeeting(data, JMJoinMeetingConfig(Speaker, isInitialAudioOn = true, isInitialVideoOn = true)) { details = it }
        }
        // For a waiting-room meeting, the join waits until the server lists the user and then
        // admits the first one waiting.
        if (room.waitingRoom) {
            await("the waiting room") { room.waiting.isNotEmpty() }
            server.admit(room.meetingId, room.waiting.keys.first())
        }
        await("the join") { details != null }
        // the app hands the media engine its app id and the room's media credentials
        val it = details!!
        // The media credentials come from the room details the join returned.
        client.setParameters("""{"agoraAppId":"healthhub","agoraUID":"${it.agoraUid}","agoraToken":"${it.agoraToken}","agoraRtmToken":"${it.agoraRtmToken}"}""")
        // The media engine is initialised after its parameters are set and before joinRoom.
        client.initialiseMediaEngine()
        client.joinRoom()
        // The local join event marks the end of the media join.
        await("the local join event") { event<OnUserJoinMeeting>() != null }
        return details!!
    }

    @Test
    fun joinThroughTheWaitingRoomAndLeave() {
        val room = server.createRoom("Asha", waitingRoom = true)
        val details = join(room, server.signIn("Ravi", "device-Ravi"))
        // The returned details name the room that was created.
        assertEquals(room.roomId, details.roomDetailsWithPin?.roomId)
        // single() also checks that exactly one participant is in the room.
        val me = room.participants.values.single()
        assertEquals("Ravi", me.name)
        assertEquals(me.id, event<OnUserJoinMeeting>()!!.user.uid)

        // The leave counts as done only when the event has arrived and the server's room is empty.
        scope.launch { client.leaveMeeting() }
        await("the leave") { event<OnUserLeaveMeeting>() != null && room.participants.isEmpty() }
    }

    @Test
    fun wrongPinUnknownMeetingOrLockedRoomFailTheJoin() {
        val room = server.createRoom("Asha")
        val locked = server.createRoom("Asha").apply { this.locked = true } // refused at the join call
        var details: RoomDetailsWithPinResponse? = null
        // Each case is (meeting id, pin, expected error): a wrong pin, an unknown meeting id and a
        // locked room.
        for ((meetingId, pin, error) in listOf(Triple(room.meetingId, "0000", OtherError("wrong pin")),
                Triple("90000", room.pin, InvalidMeetingDetails), Triple(locked.meetingId, locked.pin, OtherError("HTTP 403 Client Error")))) {
            scope.launch(CoroutineExceptionHandler { _, _ -> }) {
                client.joinMeeting(JMJoinMeetingData(meetingId, pin, "Ravi", "1.0", "device-Ravi"),
                    JMJoinMeetingConfig(Speaker, isInitialAudioOn = true, isInitialVideoOn = true)) { details = it }
            }
            // The expected errors differ, so comparing the latest failure event with this case's
            // error waits for this join's own failure.
            await("the join failure $error") { event<OnUserFailedToJoinMeeting>()?.error == error }
        }
        // No case ran the success callback, and neither room gained a participant.
        assertEquals(null, details)
        assertTrue(room.participants.isEmpty() && locked.participants.isEmpty())
    }

    /**
     * The phone loses its connection while the user waits in the waiting room: the poll's error is
     * no HTTP error, and the wait ends with a waiting-room error (the poll's collector threw a
     * ClassCastException).
     */
    @Test
    fun connectionLostInTheWaitingRoomEndsTheWait() {
        val room = server.createRoom("Asha", waitingRoom = true)
        val me = server.signIn("Ravi", "device-Ravi")
        BaseUrl.setParameters("""{"user_id":"${me.userId}","jwt_token":"${me.token}"}""")
        // The join is left to wait in the waiting room; nobody admits the user.
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            client.joinMeeting(JMJoinMeetingData(room.meetingId, room.pin, me.name, "1.0", me.deviceId!!),
                JMJoinMeetingConfig(Speaker, isInitialAudioOn = true, isInitialVideoOn = true)) {}
        }
        await("the waiting room") { room.waiting.isNotEmpty() }
        val manager = (RuntimeEnvironment.getApplication() as Context).getSystemService(ConnectivityManager::class.java)!!
        // Empty capabilities remove INTERNET from the active network while the waiting-room poll
        // is still running.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The poll's failure reaches the caller as a waiting-room event in the error state.
        await("the waiting-room error") { event<OnWaitingRoomEvents>()?.event?.state == WaitingRoomEventType.WAITING_ROOM_ERROR }
    }

    @Test
    fun ownMediaMuteAudioVideoAndAudioOnly() {
        val room = server.createRoom("Asha")
        join(room, server.signIn("Ravi", "device-Ravi"))
        val me = room.participants.values.single()
        call("mute") { client.muteLocalAudio(true) }
        // The mute is checked both as an event to the caller and below as the server's mic state.
        await("OnUserMicStatusChanged") { event<OnUserMicStatusChanged>()?.isMuted == true }
        call("camera off") { client.muteLocalVideo(true) }
        // The server records both the mute and the camera being turned off.
        assertEquals(false to false, me.micOn to me.cameraOn)
        call("audio only") { client.setAudioOnlyMode(true) }
        await("OnToggleAudioOnlyMode") { event<OnToggleAudioOnlyMode>()?.isAudioOnlyEnabled == true }
        // These two calls have no server state or event to check; the test needs only that they
        // run without throwing.
        client.setEnableSpeakerphone(false)
        client.switchCameraMode()
        call("unmute") { client.muteLocalAudio(false) }
        // Unmuting turns the participant's mic back on at the server.
        assertTrue(me.micOn)
    }

    /** Agora rates both directions poor (code 3): the caller is told POOR, as for one rated direction. */
    @Test
    fun bothDirectionsPoorReportPoorNetwork() {
        join(server.createRoom("Asha"), server.signIn("Ravi", "device-Ravi"))
        // Reads the engine's static instance and its registered handler by reflection, so the test
        // can feed network-quality callbacks as the engine would.
        val engine = RtcEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        val handler = RtcEngine::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(engine) as IRtcEngineEventHandler
        // Five identical reports with both directions rated 3.
        repeat(5) { handler.onNetworkQuality(0, 3, 3) }
        await("OnNetworkQualityChanges") { event<OnNetworkQualityChanges>() != null }
        assertEquals(JMNetworkQuality.POOR, event<OnNetworkQualityChanges>()!!.currentNetworkQuality)
    }

    @Test
    fun hostMutesAllLocksAndRemovesAParticipant() {
        val (room, meera) = hostWithGuest()
        // Muting everyone sets the guest's mic off and hard mute on at the server.
        call("mute all") { client.hardMuteAllParticipantsAudio(true) }
        assertEquals(false to true, meera.micOn to meera.hardMute)
        // The change must also reach the client's participant list through the socket.
        await("Meera muted on the socket") { client.getParticipantById(meera.id)?.isAudioMuted == true }
        call("mute Meera") { client.muteParticipantAudio(meera.id, true) }
        await("OnRemoteUserMicStatusChanged") { event<OnRemoteUserMicStatusChanged>()?.isMuted == true }
        client.lockUnlockMeeting(true)
        await("the lock") { room.locked }
        // Passing true moves the guest to the audience, which the server records as the type
        // "audience".
        client.OnUpdateParticipantType(meera.id, true)
        await("Meera in the audience") { meera.type == "audience" }
        client.onRemoveParticipant(meera.id)
        // Removal is done only when the server has dropped the guest and the client has reported
        // the remote leave.
        await("Meera removed") { meera.id !in room.participants && event<OnRemoteUserLeftMeeting>() != null }
    }

    @Test
    fun handsRaiseLowerOneLowerAll() {
        val (room, meera) = hostWithGuest()
        call("raise") { client.raiseHand(true) }
        // The host is the participant flagged host, since the guest is in the room too.
        val me = room.participants.values.first { it.host }
        assertTrue(me.handRaised)
        await("OnUserHandRaiseStatusChanged") { event<OnUserHandRaiseStatusChanged>()?.isRaised == true }
        // The guest's raised hand is set on the server directly, so lowering it can be checked
        // without the guest raising it through a client.
        meera.handRaised = true
        call("lower Meera's") { client.lowerParticipantHand(meera.id) }
        // Lowering the guest's hand leaves the host's hand raised.
        assertEquals(false to true, meera.handRaised to me.handRaised)
        call("lower all") { client.lowerAllParticipantHand() }
        // Lowering all hands clears the flag for every participant on the server.
        assertTrue(room.participants.values.none { it.handRaised })
        await("OnLowerAllHandParticipant") { event<OnLowerAllHandParticipant>() != null }
    }

    @Test
    fun coHostMakeAndRemove() {
        val (_, meera) = hostWithGuest()
        call("make co-host") { client.makeParticipantCoHost(meera.id) }
        assertTrue(meera.coHost)
        call("remove co-host") { client.removeParticipantAsCoHost(meera.id) }
        assertFalse(meera.coHost)
    }

    @Test
    fun chatPublicPrivatePagingAndReaction() {
        val (room, meera) = hostWithGuest()
        client.loadChatThread()
        // The chat thread is ready once the client's room holds a thread id.
        await("the chat thread") { client.currentRoom.chatThreadId.isNotEmpty() }
        call("send") { client.sendChatMessage("hello all", null) }
        val thread = server.threads.getValue(client.currentRoom.chatThreadId)
        // The server stores the message as JSON, with the text under messageComponent.
        assertEquals("hello all", thread.messages.single().getAsJsonObject("messageComponent").get("text").asString)
        // Posts as the guest on the server side, so the message reaches the client only through
        // the socket.
        server.post(room.meetingId, meera.id, "hello Asha")
        // the server's echo of the own message raises OnChatMessageReceived too: wait for Meera's itself
        await("Meera's message") { event<OnChatMessageReceived>() != null && client.state.value.displayChatList.any { it.messageComponent?.text == "hello Asha" } }
        call("page") { client.fetchNextChatMessage() }
        // distinct() drops repeats, since the own message can appear in the list more than once;
        // the guest's later message comes first.
        assertEquals(listOf("hello Asha", "hello all"), client.state.value.displayChatList.map { it.messageComponent?.text }.distinct())
        client.sendChatEmojiReaction("clap")
        // The private thread is asked for with the room owner and the guest as members.
        client.loadPrivateChatThread(PrivateChatThreadRequest(listOf(room.owner.userId), "private", listOf(meera.userId)))
        await("the private thread") { client.currentRoom.privateChatThreadId.isNotEmpty() }
        call("send privately") { client.sendPrivateChatMessage("just you") }
        val private = server.threads.getValue(client.currentRoom.privateChatThreadId)
        // Both member lists are compared in sorted order.
        assertEquals(listOf(room.owner.userId, meera.userId).sorted(), private.members)
        assertEquals("just you", private.messages.single().getAsJsonObject("messageComponent").get("text").asString)
    }

    @Test
    fun screenShareAndWhiteboardState() {
        val (room, _) = hostWithGuest()
        call("share options") { client.toggleScreenShare(false) }
        // Asking for share options with false is expected to make the options visible.
        await("OnScreenShareOptionsVisible") { event<OnScreenShareOptionsVisible>()?.isShareScreenOptionsVisible == true }
        // The whiteboard is started with the user's WebRTC id, and the server records who started
        // it.
        call("whiteboard") { client.startWhiteboardSharing(room.meetingId, client.currentRoom.userWebRtcId, "wb-1") }
        assertTrue(room.whiteboardBy != null)
        call("stop whiteboard") { client.stopWhiteboardSharing() }
        assertEquals(null, room.whiteboardBy)
        // Stopping clears the server's record and reports the whiteboard as not started.
        await("OnWhiteBoardStatusUpdate") { event<OnWhiteBoardStatusUpdate>()?.isStarted == false }
    }

    @Test
    fun recordingStartStopStatus() {
        val (room, _) = hostWithGuest()
        call("start") { client.recordingStart() }
        assertTrue(room.recordingBy != null)
        // Recording state reaches the caller as OnAutoRecordingStarted, with isRecording true on
        // start and false on stop.
        await("recording started on the socket") { event<OnAutoRecordingStarted>()?.isRecording == true }
        // The status flow is collected to its end, which updates the client's room flag checked
        // next.
        call("status") { client.getRecordingStatus().collect {} }
        assertTrue(client.currentRoom.isRecording)
        call("stop") { client.recordingStop() }
        await("recording stopped on the socket") { event<OnAutoRecordingStarted>()?.isRecording == false }
        assertEquals(null, room.recordingBy)
    }

    @Test
    fun liveStreamCreateUpdateStartStopDeleteList() {
        val (room, _) = hostWithGuest()
        var stream: StreamResponse? = null
        call("create") { stream = client.createLiveStream(CreateLiveStreamRequest(room.meetingId, "key-1", "Clinic", "youtube", "rtmp://live.example/app")) }
        // The update changes only the stream key, from "key-1" to "key-2".
        call("update") { stream = client.updateLiveStream(stream!!.id, CreateLiveStreamRequest(room.meetingId, "key-2", "Clinic", "youtube", "rtmp://live.example/app")) }
        assertEquals("key-2", stream!!.streamKey)
        var started = false
        // Enabling uses the updated stream's URL and key; the stream is then found on the server
        // under the given name and marked as streaming.
        call("start") { started = client.enableAndStartLiveStream(room.meetingId, EnableLiveStreamRequest(true, stream!!.streamingUrl, stream!!.streamKey), "ytlivestream") }
        assertTrue(started && room.liveStreams.getValue("ytlivestream").streaming)
        await("streaming on the socket") { event<OnLiveStreamingEvents>() != null }
        var stopped = false
        call("stop") { stopped = client.stopLiveStream(room.meetingId, "ytlivestream") }
        // Stopping returns true and clears the server's streaming flag.
        assertTrue(stopped && !room.liveStreams.getValue("ytlivestream").streaming)
        var list = emptyList<StreamResponse>()
        call("list") { list = client.getLiveStreams() }
        // The list holds the one stream, with its updated key.
        assertEquals(listOf("key-2"), list.map { it.streamKey })
        var deleted = false
        call("delete") { deleted = client.deleteLiveStream(stream!!.id) }
        call("list again") { list = client.getLiveStreams() }
        // After the delete the list is empty.
        assertTrue(deleted && list.isEmpty())
    }
}
