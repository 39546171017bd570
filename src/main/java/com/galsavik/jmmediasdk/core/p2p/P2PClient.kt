/*
 * Connects a socket.io signaling channel to one WebRTC peer connection and relays offers, answers
 * and ICE candidates between them. Incoming events go from SocketListener to per-event handlers,
 * which call the peer. The peer's created descriptions return through sdpOvserver, which applies
 * them locally and emits "mediaOffer" or "mediaAnswer". Local candidates leave through
 * rtcObserver. socketInitialise must run before createPeer, and createPeer before any signaling
 * event is handled, because both lateinit fields are read without checks. selectedUser is shared
 * state: it is taken from an incoming offer, reassigned when an offer is sent, and read for
 * answers and candidates.
 */
package com.galsavik.jmmediasdk.core.p2p

import android.content.Context
import com.galsavik.jmcore.Logger
import java.net.URI
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import unnamed.EventEmitter
import unnamed.SocketAck
import unnamed.SocketClient
import unnamed.SocketIo

class P2PClient {
    private var mOptions: SocketIo.SocketIoOptionsBuilder? = null
    private lateinit var mSocket: SocketClient
    /**
     * Event names that already have a handler bound; it keeps one handler per name.
     */
    private var mSocketEventsList: MutableList<String> = mutableListOf()
    /**
     * Remote peer id. It is set by onMediaOffer or sendMediaOffer, and reading it before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedUser: String
    /**
     * Left empty and passed unchanged to both createOffer and createAnswer.
     */
    val mediaConstraints = MediaConstraints()
    private lateinit var peerConnectionFactory: PeerConnectionFactory
    private lateinit var peer: PeerConnection

    companion object {
        private val TAG = P2PClient::class.java.simpleName
    }

    /**
     * The only ICE server, a single STUN entry with no TURN fallback, used by createPeer.
     */
    private val iceServers =
        listOf(
            PeerConnection.IceServer.builder("stun:stun.stunprotocol.org")
                .createIceServer(),
        )

    /**
     * Any exception is only logged, so mSocket can stay unassigned, and createPeer or any emit
     * would then throw.
     */
    fun socketInitialise() {
        Logger.d(TAG, "web socket initialisation....")
        try {
            val params = HashMap<String, String>()
            params["meetingId"] = "0481537254"
            // Auth carries the meetingId map. Reconnection is capped at 10 attempts, with delays
            // from 1000 ms up to 5000 ms and a 20000 ms timeout.
            mOptions = SocketIo.SocketIoOptionsBuilder.builder().setForceNew(false).setMultiplex(true)
                .setReconnection(true).setReconnectionAttempts(10)
                .setReconnectionDelay(1000L).setReconnectionDelayMax(5000L)
                .setRandomizationFactor(0.5).setTimeout(20000L)
                .setPath("/p2papi/socket.io/").setAuth(params).build()
            mSocket = SocketIo.socket(
                URI.create("https://signaling.example"),
                mOptions
            )
            mSocket.connect()
            mSocket.onAnyIncoming(SocketListener())
        } catch (e: Exception) {
            Logger.d(TAG, "socket connection exception " + e + "....")
        }
    }

    inner class SocketListener : EventEmitter.EventEmitterListener {
        override fun call(vararg args: Any?) {
            // args[0] is the event name here, not its payload.
            val event = args[0] as String
            Logger.d(TAG, "Incoming Socket Event " + event)
            // Without this check, every arrival of an event would bind another handler, and
            // actions such as createOffer would repeat once per binding.
            if (!mSocketEventsList.contains(event)) {
                mSocketEventsList.add(event)
                bindSocketEventToHandler(event)
            }

        }

        private fun bindSocketEventToHandler(event: String) {
            // Bound handlers receive the payload in args[0] and an optional SocketAck in args[1].
            // The ack is sent before the payload is cast, so the sender gets "ok" even when
            // handling then fails.
            mSocket.on(event, EventEmitter.EventEmitterListener { args ->
                try {
                    if (args.size > 1) {
                        if (args[1] is SocketAck) {
                            Logger.d(TAG, "Sending ack " + event)
                            (args[1] as SocketAck).call(JSONObject().put("status", "ok"))
                        }
                    }
                    // Both "socketConnected" and "update-user-list" lead to onSocketConnected, so
                    // each one starts a new offer.
                    when (event) {
                        "socketConnected" -> {
                            var data = (args[0] as JSONObject)
                            Logger.d(TAG, "socketConnected " + data)
                            onSocketConnected(data)
                        }
                        "remotePeerIceCandidate" -> {
                            var data = (args[0] as JSONObject)
                            Logger.d(TAG, "remotePeerIceCandidate:  " + data)
                            onRemotePeerIceCandidate(data)

                        }
                        "mediaAnswer" -> {
                            var data = (args[0] as JSONObject)
                            Logger.d(TAG, "mediaAnswer:  " + data)
                            onMediaAnswer(data)

                        }
                        "update-user-list" -> {
                            var data = (args[0] as JSONObject)
                            Logger.d(TAG, "update-user-list:  " + data)
                            onSocketConnected(data)

                        }
                        "mediaOffer" -> {
                            var data = (args[0] as JSONObject)
                            Logger.d(TAG, "mediaOffer:  " + data)
                            onMediaOffer(data)

                        }
                        else -> {
                            // The cast still runs, so an event whose payload is not a JSONObject
                            // lands in the catch below.
                            var data = (args[0] as JSONObject)
                            Logger.d(TAG, "Socket Event data " + args[0])
                        }
                    }

                } catch (ex: ClassCastException) {
                    // Only ClassCastException is caught. JSONException from getString, or an
                    // unassigned peer or selectedUser, propagates out of the listener.
                    Logger.e(TAG, "Couldn't handle incoming socket event " + event + ex.message)
                }

            })
        }

    }

    /**
     * Applies the remote answer. The peer is expected to hold a local offer made earlier through
     * onSocketConnected.
     */
    private fun onMediaAnswer(data: JSONObject) {
        val answer = data.getString("answer")
        val sessionDescription: SessionDescription =
            SessionDescription(SessionDescription.Type.ANSWER, answer)
        peer.setRemoteDescription(sdpOvserver, sessionDescription)
    }

    private fun onMediaOffer(data: JSONObject) {
        val offer = data.getString("offer")
        // Storing the sender lets sdpOvserver address the answer back to it.
        selectedUser = data.getString("from")
        val sessionDescription: SessionDescription =
            SessionDescription(SessionDescription.Type.OFFER, offer)
        peer.setRemoteDescription(sdpOvserver, sessionDescription)
        // Runs after setRemoteDescription is queued. The answer arrives later in
        // sdpOvserver.onCreateSuccess, not as a return value.
        peer.createAnswer(sdpOvserver, mediaConstraints)
    }

    private fun onRemotePeerIceCandidate(data: JSONObject) {
        val sdp = data.getString("candidate")
        // sdpMid "123" and mLineIndex 0 are used for every candidate; only the candidate string
        // comes from the payload.
        val iceCandidate: IceCandidate = IceCandidate("123", 0, sdp)
        peer.addIceCandidate(iceCandidate)
    }

    /**
     * The payload is ignored; any call starts an offer toward the peer.
     */
    private fun onSocketConnected(data: JSONObject) {
        peer.createOffer(sdpOvserver, mediaConstraints)
    }

    /**
     * One observer serves both create and set calls, so onSetSuccess and onSetFailure logs do not
     * say whether a local or remote set finished.
     */
    private val sdpOvserver: SdpObserver = object : SdpObserver {
        override fun onCreateSuccess(p0: SessionDescription) {
            Logger.d(TAG, "sdpOvserver  onCreateSuccess....")
            val sessionDescription = p0
            // The new description is applied locally first. Its type then picks the reply: ANSWER
            // goes to sendMediaAnswer, and anything else, that is OFFER, goes to sendMediaOffer.
            peer.setLocalDescription(this, sessionDescription)
            if (sessionDescription.type == SessionDescription.Type.ANSWER) {
                // selectedUser is wrapped under "from" only so that sendMediaAnswer can read it
                // back as the "to" field.
                sendMediaAnswer(sessionDescription, JSONObject().put("from", selectedUser))
            } else {
                sendMediaOffer(sessionDescription)
            }
        }

        override fun onCreateFailure(p0: String) {
            Logger.d(TAG, "onCreateFailure " + p0)
        }

        override fun onSetFailure(p0: String) {
            Logger.d(TAG, "onSetFailure " + p0)
        }

        override fun onSetSuccess() {
            Logger.d(TAG, "onSetSuccess")
        }
    }
    /**
     * Only onIceCandidate acts; the other callbacks just log.
     */
    private val rtcObserver = object : PeerConnection.Observer {
        override fun onIceCandidate(p0: IceCandidate) {
            Logger.d(TAG, "rtcObserver  onIceCandidate....")
            var transferObj = JSONObject()
            // Uses selectedUser as it is when the candidate is gathered. After sendMediaOffer that
            // is the fixed id set there.
            transferObj.put("to", selectedUser)
            transferObj.put("candidate", p0.sdp)
            mSocket.emit("iceCandidate", transferObj)
        }

        override fun onAddStream(p0: MediaStream?) {
            Logger.d(TAG, "rtcObserver  onAddStream....")
        }

        override fun onDataChannel(p0: DataChannel?) {
            Logger.d(TAG, "rtcObserver  onDataChannel....")
        }

        override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {
            Logger.d(TAG, "rtcObserver  onIceCandidatesRemoved....")
        }

        override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
            Logger.d(TAG, "rtcObserver  onIceConnectionChange....")
        }

        override fun onIceConnectionReceivingChange(p0: Boolean) {
            Logger.d(TAG, "rtcObserver  onIceConnectionReceivingChange....")
        }

        override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {
            Logger.d(TAG, "rtcObserver  onIceGatheringChange....")
        }

        override fun onRemoveStream(p0: MediaStream?) {
            Logger.d(TAG, "rtcObserver  onRemoveStream....")
        }

        override fun onRenegotiationNeeded() {
            Logger.d(TAG, "rtcObserver  onRenegotiationNeeded....")
        }

        override fun onSignalingChange(p0: PeerConnection.SignalingState?) {
            Logger.d(TAG, "rtcObserver  onSignalingChange....")
        }

    }

    /**
     * Needs mSocket from socketInitialise for the final emit.
     */
    fun createPeer(context: Context) {
        Logger.d(TAG, "createPeer ....")
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .createInitializationOptions()
        )
        peerConnectionFactory = PeerConnectionFactory.builder().createPeerConnectionFactory()
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        // A null result from createPeerConnection becomes a NullPointerException here.
        peer = peerConnectionFactory.createPeerConnection(rtcConfig, rtcObserver)!!
        // The server's "update-user-list" reply reaches onSocketConnected and starts the first
        // offer.
        mSocket.emit("requestUserList")
    }

    /**
     * Sends the offer SDP with this socket's id as "from".
     */
    private fun sendMediaOffer(localSesstion: SessionDescription) {
        val mediaOfferObj = JSONObject()
        mediaOfferObj.put("offer", localSesstion.description)
        mediaOfferObj.put("from", mSocket.id())
        // Offers always go to a fixed peer id
        selectedUser = "123"
        mediaOfferObj.put("to", selectedUser)
        Logger.d(TAG, "****** sendMediaOffer " + mediaOfferObj)

        mSocket.emit("mediaOffer", mediaOfferObj)
    }

    /**
     * Only the "from" key of data is read; it becomes the recipient.
     */
    private fun sendMediaAnswer(localSesstion: SessionDescription, data: JSONObject) {
        val mediaOfferObj = JSONObject()
        mediaOfferObj.put("answer", localSesstion.description)
        mediaOfferObj.put("from", mSocket.id())
        mediaOfferObj.put("to", data.getString("from"))
        mSocket.emit("mediaAnswer", mediaOfferObj)
    }
}
