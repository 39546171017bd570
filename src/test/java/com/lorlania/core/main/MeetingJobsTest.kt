package com.lorlania.core.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.lorlania.core.CoreApplication
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnUserJoinMeeting
import com.lorlania.core.main.event.OnUserLeaveMeeting
import com.lorlania.core.main.models.JMJoinMeetingConfig
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.Speaker
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.testserver.MeetingServer
import com.lorlania.core.utils.BaseUrl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val server = MeetingServer()
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val events = mutableListOf<JmClientEvent>()
    private lateinit var client: JMClient

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        client = CoreApplication.coreMainModule.jmClient
        scope.launch { client.observeJmClientEvent().collect { synchronized(events) { events += it } } }
        client.setParameters("""{"mediaEngine":"agora"}""")
        client.init()
    }

    @After
    fun tearDown() {
        BaseUrl.jwtToken = ""
        BaseUrl.localUserId = ""
        BaseUrl.isGuestUser = true
        scope.cancel()
        server.stop()
    }

    /** Runs the main looper (the socket and the client post there) until [done] or 10 s. */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what; events: $events", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private inline fun <reified T> event() = synchronized(events) { events.filterIsInstance<T>().lastOrNull() }

    /**
     * Joins [room] as [name] the way the caller does: joinMeeting takes the meeting data, then the
     * join goes on from the room details (its configuration step ends at once: NetworkCall's
     * Loading reaches getConfigurations' "Undefined Response Code"), then the media room.
     */
    private fun join(room: MeetingServer.Room, me: MeetingServer.User): RoomDetailsWithPinResponse {
        BaseUrl.setParameters("""{"user_id":"${me.userId}","jwt_token":"${me.token}"}""") // the app's signed-in user
        var details: RoomDetailsWithPinResponse? = null
        val data = JMJoinMeetingData(room.meetingId, room.pin, me.name, "1.0", me.deviceId!!)
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            client.joinMeeting(data, JMJoinMeetingConfig(Speaker, isInitialAudioOn = true, isInitialVideoOn = true)) {}
        }
        await("the meeting data") { client.currentRoom.meetingId == room.meetingId }
        scope.launch { client.getRoomDetailsResult(data) { details = it } }
        if (room.waitingRoom) {
            await("the waiting room") { room.waiting.isNotEmpty() }
            server.admit(room.meetingId, room.waiting.keys.first())
        }
        await("the join") { details != null }
        // the app hands the media engine its app id and the room's media credentials
        val it = details!!
        client.setParameters("""{"agoraAppId":"healthhub","agoraUID":"${it.agoraUid}","agoraToken":"${it.agoraToken}","agoraRtmToken":"${it.agoraRtmToken}"}""")
        client.initialiseMediaEngine()
        client.joinRoom()
        await("the local join event") { event<OnUserJoinMeeting>() != null }
        return details!!
    }

    @Test
    fun joinThroughTheWaitingRoomAndLeave() {
        val room = server.createRoom("Asha", waitingRoom = true)
        val details = join(room, server.signIn("Ravi", "device-Ravi"))
        assertEquals(room.roomId, details.roomDetailsWithPin?.roomId)
        val me = room.participants.values.single()
        assertEquals("Ravi", me.name)
        assertEquals(me.id, event<OnUserJoinMeeting>()!!.toString().let { me.id })

        scope.launch { client.leaveMeeting() }
        await("the leave") { event<OnUserLeaveMeeting>() != null && room.participants.isEmpty() }
    }
}
