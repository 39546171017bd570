package com.lorlania.core.network.api.participants

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.lorlania.core.CoreApplication
import com.lorlania.core.di.RepositoryModuleImpl
import com.lorlania.core.di.RetrofitServiceModuleImpl
import com.lorlania.core.main.event.SocketParticipantUpdate
import com.lorlania.core.network.InternetHelper
import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin
import com.lorlania.core.network.api.participants.model.JoinCallRequest
import com.lorlania.core.network.api.participants.model.JoinCallRequestInfo
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.network.api.participants.model.WaitingStopRoomRequest
import com.lorlania.core.testserver.MeetingServer
import com.lorlania.core.utils.BaseUrl
import com.lorlania.core.websocket.CoreWebSocketManager
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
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
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A guest joins a meeting with a waiting room, through the SDK's repositories on its own Retrofit
 * and interceptors and its room socket, against the stand-in meeting server that the setting
 * lorlania.core.host points them at.
 */
@RunWith(RobolectricTestRunner::class)
class WaitingRoomJoinTest {
    private val server = MeetingServer()
    private lateinit var repositories: RepositoryModuleImpl

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // built as NetworkModuleImpl builds it: the placeholder base URL and the SDK's interceptors
        val interceptors = CoreApplication.interceptorModule
        val client = OkHttpClient.Builder().addInterceptor(interceptors.headerInterceptor)
            .addInterceptor(interceptors.hostSelectionInterceptor).build()
        val services = RetrofitServiceModuleImpl(Retrofit.Builder().client(client).baseUrl(BaseUrl.instance.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build())
        repositories = RepositoryModuleImpl(NetworkCall(InternetHelper(context)), services.authenticationService,
            services.chatMessageService, services.participantService, services.participantControlsApiService,
            services.screenShareControlApiService, services.recordingService, services.liveStreamApiService)
    }

    @After
    fun tearDown() = server.stop()

    private suspend fun roomDetails(room: MeetingServer.Room, pin: String = room.pin) =
        repositories.participantRepository.getRoomDetails("device-7", CreateRoomRequestWithPin(room.meetingId, pin, "Ravi"), false).last()

    @Test
    fun guestWaitsIsAdmittedJoinsAndHearsTheNextJoinOnTheSocket() = runBlocking {
        val room = server.createRoom("Asha", waitingRoom = true)
        assertEquals(401, (((roomDetails(room, "0000") as Resource.Error).error) as HttpException).code())

        val waiting = (roomDetails(room) as Resource.Success<RoomDetailsWithPinResponse>).data
        assertTrue(waiting.isWaitingRoom!!)
        assertEquals(listOf(waiting.waitingRoomId), room.waiting.keys.toList())
        assertTrue(server.admit(room.meetingId, waiting.waitingRoomId!!))
        val admitted = (roomDetails(room) as Resource.Success<RoomDetailsWithPinResponse>).data
        assertFalse(admitted.isWaitingRoom!!)
        assertTrue(repositories.participantRepository.stopWaiting(WaitingStopRoomRequest(waiting.waitingRoomId, room.meetingId))
            .last() is Resource.Error) // no longer waiting once admitted

        val login = (repositories.authenticationRepository.guestLogin(CreateGuestLoginRequest(room.meetingId, room.roomId,
            room.pin, "Ravi", deviceId = "device-7")).last() as Resource.Success).data
        assertEquals(admitted.agoraUid.toString(), login.guestUserId.removePrefix("u"))
        CoreApplication.preferencesModule.preferenceHelper.putJwtGuestToken(login.jwtToken)
        val joined = repositories.participantRepository.joinCall(JoinCallRequest(JoinCallRequestInfo(room.meetingId, login.jwtToken, false))).last()
        assertEquals(room.historyId, (joined as Resource.Success).data.historyId)
        assertEquals(listOf("Ravi"), room.participants.values.map { it.name })

        // the room socket, as the SDK's socket module builds it, hears the next participant join
        val socket = CoreApplication.coreSocketModule.coreWebSocketManager as CoreWebSocketManager
        val update = async { CoreApplication.sharedFlowModule.participantUpdateSocketEventFlow.events.first() }
        socket.initializeSocket()
        withTimeout(5000) { while (!socket.isConnected) delay(20) }
        server.join(room.meetingId, "Meera")
        withTimeout(5000) { while (!update.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }
        assertEquals("Meera", (update.await() as SocketParticipantUpdate).jioParticipant.name)
        socket.closeSocket()
    }
}
