/*
 * Runs the participant-controls repository's lock call against a real HTTP server started on a
 * free local port, so that Retrofit, Gson and the network wrapper are exercised together. The
 * server records each request as its path, a space and its body. It answers every request with an
 * empty JSON object and the status held in a field, which a test can change before calling. Before
 * each test, Robolectric's connectivity shadow gives the active network the internet capability.
 * Each repository() call builds a fresh Retrofit service aimed at the server's actual port.
 */
package com.lorlania.core.network.api.hostcontroller

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lorlania.core.network.InternetHelper
import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Host control "lock the meeting" through the repository, against a room API on this machine. */
@RunWith(RobolectricTestRunner::class)
class LockMeetingTest {
    private lateinit var server: HttpServer
    /**
     * Filled by the server's handler and read only after toList, which returns once each response
     * has been received.
     */
    private val requests = mutableListOf<String>()
    private var status = 200

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which repository() reads back, so repository()
        // works only after setUp has run.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString())
            val body = "{}".toByteArray()
            // The length sent is the 2 bytes of the body, so the client reads exactly "{}"
            // whatever the status is.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun repository(): ParticipantControlsRepository {
        val context = RuntimeEnvironment.getApplication() as Context
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ParticipantControlsApiService::class.java)
        return ParticipantControlsRepositoryImpl(NetworkCall(InternetHelper(context)), service)
    }

    @Test
    fun lockAndUnlockPostTheRoomToTheirEndpoints() = runBlocking {
        // Each flow is collected to its end before the next call starts, so the lock request
        // reaches the server first and requests[0] and requests[1] keep that order.
        val locked = repository().lockUnlockMeeting(true, "history-1", "room-9").toList()
        repository().lockUnlockMeeting(false, "history-1", "room-9").toList()
        assertEquals(Resource.Loading, locked[0])
        assertTrue(locked[1] is Resource.Success)
        assertTrue(requests[0], requests[0].startsWith("/api/lock-room "))
        assertTrue(requests[0], requests[0].contains("room-9") && requests[0].contains("history-1"))
        assertTrue(requests[1], requests[1].startsWith("/api/unlock-room "))
    }

    @Test
    fun refusedLockComesBackAsErrorWithTheHttpStatus() = runBlocking {
        status = 403
        val result = repository().lockUnlockMeeting(true, "history-1", "room-9").toList().last()
        assertEquals(403, ((result as Resource.Error).error as HttpException).code())
    }
}
