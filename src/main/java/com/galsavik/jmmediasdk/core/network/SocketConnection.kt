/*
 * Wraps a Socket.IO client for a media-room signalling channel. socketConnect builds options and a
 * fresh socket, and a catch-all incoming listener binds a dedicated handler the first time each
 * event name arrives. The outgoing methods emit a named event with a JSON payload and an ack
 * callback. Acks for consume, produce, join, restartIce and the stats calls are forwarded to the
 * room callback, while the others are only logged. Incoming events are acknowledged and then
 * routed: socketConnected goes to SocketJoinCallback and the rest go to SocketRoomCallback, so
 * socketConnect and both callbacks must be set before most methods run, because they dereference
 * them with !!.
 */
package com.galsavik.jmmediasdk.core.network

import com.galsavik.jmcore.Logger
import com.galsavik.jmmediasdk.JMCONNECTIONSTATE
import java.net.URI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.socket.emitter.Emitter
import io.socket.client.Ack
import io.socket.client.Socket
import io.socket.client.IO

class SocketConnection {
    /**
     * Names of the events that already have a dedicated handler on the current socket;
     * socketConnect clears it so a new socket gets fresh bindings.
     */
    private var mSocketEventsList: MutableList<String> = mutableListOf()
    /**
     * Kept after socketConnect so the reconnect-attempt handler can write the peer id into its
     * auth map.
     */
    private var mOptions: IO.Options? = null
    private var mSocketJoinResponse: SocketJoinCallback? = null
    private var mSocketRoomResponse: SocketRoomCallback? = null
    /**
     * Set to CONNECTING by socketConnect; after that only the reconnect handlers and
     * updateConnectionState change it.
     */
    var connectionState = JMCONNECTIONSTATE.DISCONNECTED
    /**
     * Null until setPeerId is called, and then written into the auth map on every reconnect
     * attempt.
     */
    private var mLocalPeerId: String? = null

    private var mSocket: Socket? = null

    /**
     * The handlers are registered on the manager returned by io(), because the reconnect events
     * are emitted there and not on the socket. reconnect_attempt maps to RECONNECTING, reconnect
     * to CONNECTED, and reconnect_failed (after the 20 configured attempts) to DISCONNECTED. Each
     * handler updates connectionState and then notifies the room callback.
     */
    private fun networkCheck() {
        Logger.d(TAG, "In network check")
        mSocket!!.io().on("reconnect_attempt") { os ->
            Logger.d(TAG, "JMCONNECTIONSTATE.RECONNECTING")
            val state = JMCONNECTIONSTATE.RECONNECTING
            updateConnectionState(state)
            // The auth map is refreshed on each attempt, so the peer id set through setPeerId is
            // present when reconnecting.
            mOptions!!.auth["peerId"] = mLocalPeerId
            mSocketRoomResponse!!.onSocketStateChanged(state)
        }
        mSocket!!.io().on("reconnect") { os ->
            Logger.d(TAG, "JMCONNECTIONSTATE.CONNECTED")
            val state = JMCONNECTIONSTATE.CONNECTED
            updateConnectionState(state)
            mSocketRoomResponse!!.onSocketStateChanged(state)
        }
        mSocket!!.io().on("reconnect_failed") { os ->
            val state = JMCONNECTIONSTATE.DISCONNECTED
            updateConnectionState(state)
            Logger.d(TAG, "JMCONNECTIONSTATE.DISCONNECTED")
            mSocketRoomResponse!!.onSocketStateChanged(state)
        }
    }

    fun broadcastMessage(message: JSONObject) {
        mSocket!!.emit("broadcastMessage", message, Ack { args ->
            Logger.d(TAG, "Broadcast Message Ack " + args[0])
        })
    }

    fun broadcastMessageToPeer(message: JSONObject) {
        mSocket!!.emit("broadcastMessageToPeer", message, Ack { args ->
            Logger.d(TAG, "Broadcast Peer Message Ack " + args[0])
        })
    }

    fun connect(payload: JSONObject?) {
        mSocket!!.emit("connectWebRtcTransport", payload, Ack { args ->
            Logger.d(TAG, "Connect Ack " + args[0])
        })
    }

    fun consume(data: JSONObject) {
        Logger.d(TAG, "Consume :  $data")
        mSocket!!.emit("consume", data, Ack { args ->
            Logger.d(TAG, "Consume Ack " + args[0])
            val json = args[0] as JSONObject
            mSocketRoomResponse!!.onConsume(json)
        })
    }

    /**
     * disconnect is called right after the emit, not inside the ack, so the socket closes without
     * waiting for the server's reply.
     */
    fun endCall(endCallId: JSONObject) {
        Logger.d(TAG, "End $endCallId")
        mSocket!!.emit("peerLeave", endCallId, Ack { args ->
            Logger.d(TAG, "End call Ack " + args[0])
        })
        mSocket!!.disconnect()
    }

    fun endProducer(payload: JSONObject?) {
        mSocket!!.emit("closeProducer", payload, Ack { args ->
            Logger.d(TAG, "Producer End Ack " + args[0])
        })
    }

    /**
     * The catch covers the JSONException that onProducerStats is declared to throw.
     */
    fun getProducerStats(payload: JSONObject?) {
        Logger.d(TAG, "getProducerStats()....")
        mSocket!!.emit("getProducerStats", payload, Ack { args ->
            try {
                mSocketRoomResponse!!.onProducerStats(args[0] as JSONObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }

    fun pauseConsumer(payload: JSONObject?) {
        mSocket!!.emit("pauseConsumer", payload, Ack { args ->
            Logger.d(TAG, "Pause Consumer Id Ack " + args[0])
        })
    }

    fun pauseProducer(payload: JSONObject?) {
        mSocket!!.emit("pauseProducer", payload, Ack { args ->
            Logger.d(TAG, "Producer Pause Ack " + args[0])
        })
    }

    fun requestCloseProducer(payload: JSONObject?) {
        mSocket!!.emit("requestCloseProducer", payload, Ack { args ->
            Logger.d(TAG, "Request Producer End Ack " + args[0])
        })
    }

    fun resumeConsumer(payload: JSONObject?) {
        mSocket!!.emit("resumeConsumer", payload, Ack { args ->
            Logger.d(TAG, "Resume Consumer Id Ack " + args[0])
        })
    }

    fun resumeProducer(payload: JSONObject?) {
        mSocket!!.emit("resumeProducer", payload, Ack { args ->
            Logger.d(TAG, "Producer Resume Ack " + args[0])
        })
    }

    fun setPreferredLayers(layerData: JSONObject) {
        mSocket!!.emit("setConsumerPreferredLayers", layerData, Ack { args ->
            Logger.d(TAG, "Preferred Layer Ack " + args[0])
        })
    }

    fun setPreferredLayersPriority(layerData: JSONObject) {
        mSocket!!.emit("setConsumersPreferedLayersNPriorities", layerData, Ack { args ->
            Logger.d(TAG, "Preferred Priority Ack " + args[0])
        })
    }

    /**
     * The options allow up to 20 reconnection attempts, with delays of 1000 to 2000 ms and
     * randomization 0.5, and a 20 s connect timeout. receiveData is sent as the auth payload. Any
     * exception, such as URI.create failing on a null or malformed url, is reported through
     * onSocketJoinError.
     */
    fun socketConnect(receiveData: Map<String, String>, url: String?) {
        try {
            mOptions = IO.Options.builder()
                .setReconnection(true)
                .setForceNew(true)
                .setMultiplex(true)
                .setReconnectionAttempts(20)
                .setReconnectionDelay(1000)
                .setReconnectionDelayMax(2000)
                .setRandomizationFactor(0.5)
                .setTimeout(20000L)
                .setPath("/socket.io/")
                .setAuth(receiveData)
                .build()
            // Any previous socket is closed and the bound-event list reset, so that handlers are
            // rebound on the new socket.
            mSocket?.disconnect()
            mSocketEventsList.clear()
            mSocket = IO.socket(URI.create(url), mOptions)
            // connect_error is emitted locally and never reaches the catch-all, so bind it here.
            SocketListener().call(Socket.EVENT_CONNECT_ERROR)
            mSocket?.connect()
            connectionState = JMCONNECTIONSTATE.CONNECTING
            // The catch-all listener receives the event name as its first argument for every
            // incoming event.
            mSocket?.onAnyIncoming(SocketListener())
            networkCheck()
        } catch (e: Exception) {
            mSocketJoinResponse!!.onSocketJoinError()
        }
    }

    fun getSocketConnectionState(): JMCONNECTIONSTATE {
        return connectionState
    }

    /**
     * Uses safe calls, so before socketConnect or without a room callback it does nothing instead
     * of throwing.
     */
    fun getTransportStats(data: JSONObject) {
        mSocket?.emit("getTransportStats", data, Ack { args ->
            try {
                mSocketRoomResponse?.onTransportStats(args[0] as JSONObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Expects an ack shaped like {"data":{"peers":[...]}}. If data or peers is missing, the
     * JSONException turns into onSocketJoinError instead of onJoinInRoom.
     */
    fun joinRoom(payload: JSONObject?) {
        mSocket!!.emit("join", payload, Ack { args ->
            Logger.d(TAG, "Ack " + args[0])
            val json = args[0] as JSONObject
            try {
                val peers = json.getJSONObject("data").getJSONArray("peers")
                mSocketRoomResponse!!.onJoinInRoom(peers)
            } catch (e: JSONException) {
                e.printStackTrace()
                mSocketJoinResponse!!.onSocketJoinError()
            }
        })
    }

    /**
     * The producer id comes from the ack, while kind and appData.share are read back from the
     * outgoing payload. If any of these keys is missing, the exception is only printed and no
     * callback runs.
     */
    fun produce(produceData: JSONObject) {
        mSocket!!.emit("produce", produceData, Ack { args ->
            Logger.d(TAG, "Produce Ack " + args[0])
            val json = args[0] as JSONObject
            try {
                val id = json.getJSONObject("data").getString("id")
                val kind = produceData.getString("kind")
                val share = produceData.getJSONObject("appData").getBoolean("share")
                mSocketRoomResponse!!.onSocketProduce(kind, id, share)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * The room callback is called only when the ack status equals "ok"; any other status is
     * dropped silently.
     */
    fun restartIce(payload: JSONObject?) {
        mSocket!!.emit("restartIce", payload, Ack { args ->
            Logger.d(TAG, "Restart Ice Ack " + args[0])
            val json = args[0] as JSONObject
            if (json.getString("status") == "ok") {
                mSocketRoomResponse!!.onRestartIce(json.getJSONObject("data"))
            }
        })
    }

    fun socketJoinResponseHandler(mSocketJoinResponse: SocketJoinCallback?) {
        this.mSocketJoinResponse = mSocketJoinResponse
    }

    fun socketRoomResponseHandler(mSocketRoomResponse: SocketRoomCallback?) {
        this.mSocketRoomResponse = mSocketRoomResponse
    }

    /**
     * Binds each new event name once on the current socket and dispatches that event's payloads to
     * the callbacks.
     */
    inner class SocketListener : Emitter.Listener {
        override fun call(vararg args: Any) {
            val event = args[0] as String
            Logger.d(TAG, "Incoming Socket Event $event")
            // Binding happens once per name, so repeated occurrences of an event do not stack
            // extra on() handlers on the socket.
            if (!mSocketEventsList.contains(event)) {
                mSocketEventsList.add(event)
                bindSocketEventToHandler(event)
            }
        }

        private fun bindSocketEventToHandler(event: String) {
            mSocket!!.on(event, Emitter.Listener { args ->
                try {
                    // Acknowledge events that carry an ack callback
                    if (args.size > 1 && args[1] is Ack) {
                        Logger.d(TAG, "Sending ack $event")
                        val ack = args[1] as Ack
                        ack.call(JSONObject().put("status", "ok"))
                    }
                    when (event) {
                        "connect_error" -> run {
                            Logger.d(TAG, "connect_error ")
                            val e = args[0] as Exception
                            val message = e.message
                            if (message != null && message.contains("status")) {
                                try {
                                    val messageJson = JSONObject(e.message ?: "")
                                    if (messageJson.has("status") && messageJson.getInt("status") == 401) {
                                        mSocketRoomResponse!!.onSocketStateChanged(JMCONNECTIONSTATE.DISCONNECTED)
                                    }
                                } catch (e1: JSONException) {
                                    e1.printStackTrace()
                                }
                            }
                            return@Listener
                        }
                        "socketConnected" -> {
                            val json = args[0] as JSONObject
                            mSocketJoinResponse!!.onSocketJoinResponse(json)
                            return@Listener
                        }
                        "socketReconnected" -> {
                            handleSocketReconnect(args[0] as JSONArray)
                            return@Listener
                        }
                        "message" -> {
                            val text = args[0] as String
                            return@Listener
                        }
                    }
                    // Every other event must carry a JSONObject payload; otherwise the
                    // ClassCastException is logged and the event is dropped.
                    val json = args[0] as JSONObject
                    mSocketRoomResponse!!.onSocketResponse(event, json)
                } catch (e: ClassCastException) {
                    Logger.e(TAG, "Couldn't handle incoming socket event " + event + e.message)
                }
            })
        }

        /**
         * Each element must hold an eventName and is delivered as the data of that event. The
         * first failure stops the loop, and the elements before it have already been delivered.
         */
        private fun handleSocketReconnect(array: JSONArray) {
            try {
                val length = array.length()
                for (i in 0 until length) {
                    val jsonObject = array.getJSONObject(i)
                    val string = jsonObject.getString("eventName")
                    mSocketRoomResponse!!.onSocketResponse(string, jsonObject)
                }
            } catch (e: Exception) {
                Logger.d(TAG, "Error in handle socket reconnect")
            }
        }

    }

    /**
     * Receives the socketConnected payload, as well as failures from socketConnect and joinRoom.
     */
    interface SocketJoinCallback {
        fun onSocketJoinResponse(response: JSONObject?)
        fun onSocketJoinError()
    }

    /**
     * Receives room events, state changes and the acks forwarded by the emitting methods; it must
     * be set before those paths run.
     */
    interface SocketRoomCallback {
        fun onSocketResponse(eventName: String?, data: JSONObject?)
        fun onSocketProduce(kind: String?, id: String?, share: Boolean?)
        fun onJoinInRoom(peers: JSONArray?)
        fun onSocketStateChanged(state: JMCONNECTIONSTATE)
        fun onTransportStats(stats: JSONObject?)
        @Throws(JSONException::class)
        fun onProducerStats(stats: JSONObject?)
        fun onRestartIce(data: JSONObject?)
        fun onConsume(data: JSONObject?)
    }

    fun setPeerId(peerId: String) {
        mLocalPeerId = peerId
    }

    /**
     * Only assigns the field; no callback is notified.
     */
    fun updateConnectionState(state: JMCONNECTIONSTATE) {
        connectionState = state
    }

    companion object {
        private val TAG = SocketConnection::class.java.simpleName
    }
}
