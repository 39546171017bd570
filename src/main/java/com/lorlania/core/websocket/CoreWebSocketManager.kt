/*
 * Runs one OkHttp WebSocket for a room: it opens the socket, parses incoming JSON messages, acks
 * each named event and hands chat, live-stream, recording and room-connection-status events to
 * their handlers. Outgoing text goes through sendMessage, which queues it while no socket exists.
 * onOpen flushes that queue and emits StartPingPong on the shared event flow. A collector started
 * in initializeSocket turns StartPingPong and StopPingPong into starting or cancelling a periodic
 * "amAlive" message. closeSocket emits StopPingPong, closes the socket and cancels the coroutine
 * scope, which the next initializeSocket rebuilds.
 */
package com.lorlania.core.websocket

import android.os.Handler
import android.os.Looper
import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.ParticipantUpdateEvent
import com.lorlania.core.main.event.SocketParticipantLeave
import com.lorlania.core.main.event.SocketParticipantUpdate
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.launchPeriodicAsync
import com.lorlania.core.utils.preferences.PreferenceHelper
import com.lorlania.core.websocket.model.RoomConnectionStatusActionType
import com.lorlania.core.websocket.model.RoomConnectionStatusEventType
import com.lorlania.core.websocket.model.RoomConnectionStatusUpdate
import com.lorlania.core.websocket.model.SocketMessageEvent
import com.lorlania.core.websocket.model.StartPingPong
import com.lorlania.core.websocket.model.StopPingPong
import com.lorlania.core.websocket.model.chatEventList
import com.lorlania.core.websocket.model.getLiveStreamEventList
import com.lorlania.core.websocket.model.getRoomConnectionStatus
import com.lorlania.core.websocket.model.recordingEvent
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class CoreWebSocketManager(
    private val preferenceHelper: PreferenceHelper,
    private val socketMessage: ISocketMessage,
    private val socketOkHttp: OkHttpClient,
    private val socketRequest: Request,
    internal val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>,
    internal val participantUpdateEventFlow: SharedEventFlow<ParticipantUpdateEvent>,
) : WebSocketManager {

    /**
     * Assigned when newWebSocket is called; closeSocket and the onClosed, onClosing and onFailure
     * callbacks set it back to null, and while it is null sendMessage queues instead of sending.
     */
    var webSocketClient: WebSocket? = null
    /**
     * True only from onOpen until the next close, closing or failure callback or closeSocket call.
     */
    var isConnected = false
        private set
    /**
     * initializeSocket reads this together with webSocketClient to skip a second connect while one
     * is opening.
     */
    private var status = ConnectionStatus.DISCONNECTED
    /**
     * The ping-control collector; it is cancelled before each reconnect, so one StartPingPong
     * never starts two timers.
     */
    private var socketEventJob: Job? = null
    /**
     * Accessed only inside synchronized(this), because sendMessage runs on ack threads and callers
     * while onOpen drains on an OkHttp thread.
     */
    private val messageQueue: Queue<String> = LinkedList()
    /**
     * Incoming messages are parsed on the main thread through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Handle of the keep-alive job; startPingPong cancels the previous one before replacing it.
     */
    private var fetchTimer: Deferred<Unit>? = null

    /**
     * With SupervisorJob, one failing child does not cancel the other children; closeSocket
     * cancels the whole scope, and initializeSocket replaces it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private var coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    enum class ConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    @ExperimentalCoroutinesApi
    private suspend fun observerSocketSharedFlowEvent() {
        // Only the two ping-control events are acted on here, and collect suspends until
        // socketEventJob or the scope is cancelled.
        socketSharedFlowEvent.events.filter {
            it == StartPingPong || it == StopPingPong
        }.collect {
            when (it) {
                StartPingPong -> {
                    startPingPong()
                }

                StopPingPong -> {
                    stopPingPong()
                }
            }
        }
    }

    /**
     * For Update events, each participant in jioParticipants is emitted as
     * SocketParticipantUpdate, and a null list emits nothing. For Refresh events with action
     * "leave", sourceId is emitted as SocketParticipantLeave. Any other event type or action does
     * nothing. Emissions are launched in coroutineScope, so none run after closeSocket has
     * cancelled it.
     */
    @ExperimentalCoroutinesApi
    private fun roomConnectionStatusEvent(roomConnectionStatusUpdate: RoomConnectionStatusUpdate) {
        Logger.debug(
            TAG,
            "roomConnectionStatusUpdate : $roomConnectionStatusUpdate"
        )
        val eventType = roomConnectionStatusUpdate.eventType
        when (eventType) {
            RoomConnectionStatusEventType.Update.eventType -> {
                // RemoveParticipant updates are dropped without any emission.
                if (roomConnectionStatusUpdate.actionType == RoomConnectionStatusActionType.RemoveParticipant.actionType) {
                    return
                }
                coroutineScope.launch {
                    roomConnectionStatusUpdate.jioParticipants?.forEach {
                        val data = SocketParticipantUpdate(it)
                        participantUpdateEventFlow.invokeEvent(data)
                    }
                }
            }

            RoomConnectionStatusEventType.Refresh.eventType -> {
                coroutineScope.launch {
                    when (roomConnectionStatusUpdate.actionType) {
                        "leave" -> {
                            // A null sourceId emits no leave event.
                            roomConnectionStatusUpdate.sourceId?.let {
                                val data = SocketParticipantLeave(it)
                                participantUpdateEventFlow.invokeEvent(data)
                            }
                        }

                        else -> {}
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Replies with {"event":"ack","data":{"originalEvent":name,"timestamp":epochMillis}}. Each ack
     * is built and sent on its own new thread. An empty event name sends nothing, and JSON errors
     * are only logged.
     */
    private fun sendAckEvent(eventName: String) {
        if (eventName.isNotEmpty()) {
            Thread {
                try {
                    val root = JSONObject()
                    root.put("event", "ack")
                    val ackObject = JSONObject()
                    ackObject.put("originalEvent", eventName)
                    ackObject.put("timestamp", System.currentTimeMillis())
                    root.put("data", ackObject)
                    sendMessage(root.toString())
                } catch (e: Exception) {
                    Logger.error(
                        TAG,
                        e.fillInStackTrace().toString()
                    )
                }
            }.start()
        }
    }

    /**
     * Sends directly while a socket exists. With no socket the message is queued, and the queue is
     * drained when a socket opens, or here if status is CONNECTED at the time of a later queued send.
     */
    private fun sendMessage(data: String) {
        // The elvis branch runs only when webSocketClient is null; a non-null socket's send is
        // used as is, and its Boolean result does not cause queueing.
        webSocketClient?.send(data) ?: run {
            synchronized(this) {
                messageQueue.add(data)
                when (status) {
                    ConnectionStatus.CONNECTED -> {
                        while (messageQueue.isNotEmpty()) {
                            val message = messageQueue.poll() ?: return@synchronized
                            webSocketClient?.send(message)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun socketResponseParse(`object`: JSONObject) {
        mainHandler.post {
            try {
                val event: String = `object`.optString("event")
                when {
                    chatEventList.contains(event) -> {
                        socketMessage.onSocketMessage(
                            data = `object`.toString(),
                            eventName = event,
                            coroutineScope = coroutineScope
                        )
                    }

                    getLiveStreamEventList.contains(event) -> {
                        socketMessage.onSocketMessage(
                            data = `object`.toString(),
                            eventName = event,
                            coroutineScope = coroutineScope
                        )
                    }

                    event.equals("roomconnectionstatusupdate", true) -> {
                        val message = `object`.toString()
                            .getRoomConnectionStatus()
                        // If getRoomConnectionStatus returns null, no participant event is
                        // emitted.
                        message?.let {
                            roomConnectionStatusEvent(it)
                        }
                    }

                    recordingEvent.contains(event) -> {
                        socketMessage.onSocketMessage(
                            data = `object`.toString(),
                            eventName = event,
                            coroutineScope = coroutineScope
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.error(
                    TAG,
                    e.fillInStackTrace().toString()
                )
            }
        }
    }

    /**
     * Tears the connection down: it emits StopPingPong, closes the socket with code 1000 and
     * clears the state.
     */
    override fun closeSocket() {
        if (coroutineScope.isActive) {
            // A fresh scope is used because coroutineScope is cancelled at the end of this method,
            // possibly before this emission runs.
            CoroutineScope(Dispatchers.Main).launch {
                socketSharedFlowEvent.invokeEvent(StopPingPong)
            }
        }
        webSocketClient?.close(1000, null)
        // With webSocketClient null afterwards, later sendMessage calls queue until the next
        // onOpen.
        status = ConnectionStatus.DISCONNECTED
        webSocketClient = null
        isConnected = false
        // Leaves isActive false, which makes the next initializeSocket create a new scope.
        coroutineScope.cancel() // use for close all jobs of scope
    }

    /**
     * Returns early when a socket exists and is open or still connecting. Otherwise the old flow observer is
     * cancelled so there is never more than one collector, and the scope is rebuilt if closeSocket
     * cancelled it.
     */
    override fun initializeSocket() {
        if (webSocketClient != null && (isConnected || status == ConnectionStatus.CONNECTING)) {
            return
        } else {

            socketEventJob?.cancel()

            if (coroutineScope.isActive.not()) {
                @OptIn(ExperimentalCoroutinesApi::class)
                coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            }


            socketEventJob = coroutineScope.launch {
                observerSocketSharedFlowEvent()
            }
        }

        // Set before newWebSocket, so a second initializeSocket during the handshake returns
        // early.
        status = ConnectionStatus.CONNECTING
        webSocketClient =
            socketOkHttp.newWebSocket(
                socketRequest,
                object : WebSocketListener() {
                    // The listener callbacks run on OkHttp threads. onClosed, onClosing and
                    // onFailure each reset the same three fields, so sends are queued again from
                    // the moment the socket starts closing.
                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        super.onClosed(webSocket, code, reason)
                        isConnected = false
                        status = ConnectionStatus.DISCONNECTED
                        webSocketClient = null
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        super.onClosing(webSocket, code, reason)
                        isConnected = false
                        status = ConnectionStatus.DISCONNECTED
                        webSocketClient = null
                    }

                    override fun onFailure(
                        webSocket: WebSocket,
                        t: Throwable,
                        response: Response?
                    ) {
                        super.onFailure(webSocket, t, response)
                        isConnected = false
                        status = ConnectionStatus.DISCONNECTED
                        webSocketClient = null
                    }

                    // Text that is not valid JSON throws and is logged, and objects without an
                    // "event" key are ignored. The ack is sent before the message is parsed.
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        super.onMessage(webSocket, text)
                        if (text.isNotEmpty()) {
                            try {
                                //String from server
                                val jsonObject = JSONObject(text)
                                if (jsonObject.has("event")) {
                                    val eventName = jsonObject.optString("event")
                                    sendAckEvent(eventName)
                                    socketResponseParse(jsonObject)
                                }
                            } catch (e: Exception) {
                                Logger.error(
                                    TAG,
                                    e.fillInStackTrace().toString()
                                )
                            }
                        }
                    }

                    // Queued messages go out in FIFO order under the lock that sendMessage uses,
                    // so a concurrent send cannot put a message into the queue in the middle of
                    // the flush.
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        super.onOpen(webSocket, response)
                        isConnected = true
                        status = ConnectionStatus.CONNECTED
                        synchronized(this@CoreWebSocketManager) {
                            while (messageQueue.isNotEmpty()) {
                                messageQueue.poll()?.let { webSocket.send(it) }
                            }
                        }
                        // runBlocking holds this OkHttp callback thread until StartPingPong has
                        // been handed to the flow.
                        runBlocking {
                            socketSharedFlowEvent.invokeEvent(StartPingPong)
                        }
                    }
                })
    }

    /**
     * Sends {"event":"amAlive","data":{"token":guestJwt}} through sendMessage, so a ping made with
     * no socket is queued rather than lost; errors are only logged.
     */
    override fun pingPong() {
        try {
            val rootJson = JSONObject()
            rootJson.put("event", "amAlive")
            val dataJson = JSONObject()
            dataJson.put("token", preferenceHelper.getJwtGuestToken())
            rootJson.put(
                "data", dataJson
            )
            sendMessage(rootJson.toString())
        } catch (e: java.lang.Exception) {
            Logger.error(
                TAG,
                e.fillInStackTrace().toString()
            )
        }
    }

    @ExperimentalCoroutinesApi
    private fun startPingPong() {
        coroutineScope.launch {
            fetchTimer?.cancel()
            fetchTimer = launchPeriodicAsync(
                repeatMillis = SOCKET_KEEP_ALIVE_TIMER,
                action = {
                    pingPong()
                }
            )
        }
    }

    /**
     * The cancelled handle stays assigned, and cancelling it again in startPingPong has no further
     * effect.
     */
    private fun stopPingPong() {
        fetchTimer?.cancel()
    }

    @ExperimentalCoroutinesApi
    override fun collectShareMessageFlow(): SharedFlow<SocketMessageEvent> {
        return socketSharedFlowEvent.events
    }

    private companion object {
        /**
         * Keep-alive interval in milliseconds.
         */
        private const val SOCKET_KEEP_ALIVE_TIMER = 20000L

        private const val TAG = "CoreWebSocketManager"
    }
}
