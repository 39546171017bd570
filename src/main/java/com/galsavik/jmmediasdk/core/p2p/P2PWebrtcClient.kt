/*
 * Runs a one-to-one WebRTC call over a Socket.IO signaling channel. It captures the front camera
 * and microphone into a local stream, exchanges offers, answers and ICE candidates with a remote
 * peer, and renders local and remote video into two SurfaceViewRenderers. SocketListener routes
 * incoming socket events to handlers that set remote descriptions, add candidates, answer offers
 * and keep remotePeerId in step with the server's user list. Calls must come in order:
 * socketInitialise before initLocalSurfaceView or any send, initializeWebrtcClient before
 * createOffer or streaming, and both views set before video flows. The factory, EGL context,
 * capturer and video source are kept across restarts of local streaming and released together in
 * closeConnection.
 */
package com.galsavik.jmmediasdk.core.p2p

import android.content.Context
import com.galsavik.jmcore.Logger
import io.socket.client.Ack
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import org.webrtc.EglBaseProvider
import io.socket.emitter.Emitter
import io.socket.client.Socket
import io.socket.client.IO

/**
 * Construction runs the property initializers in declaration order, which opens the front camera
 * capturer, and then runs the init block that initializes the WebRTC library.
 */
class P2PWebrtcClient(var mContext: Context, private var mName: String) {

    /**
     * Lazy so the factory is first built only after the init block has called
     * PeerConnectionFactory.initialize, which the library requires first.
     */
    private val mPeerConnectionFactory by lazy { createPeerConnectionFactory() }

    /**
     * Holds the single STUN server added in init and is passed to every peer connection this class
     * creates.
     */
    private val iceServerList = mutableListOf<PeerConnection.IceServer>()

    /**
     * Assigned only in socketInitialise, so any emit before that, or after IO.socket failed,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mSocket: Socket

    private var mOptions: IO.Options? = null

    private lateinit var remoteSurfaceView: SurfaceViewRenderer

    private lateinit var localSurfaceView: SurfaceViewRenderer


    private var localAudioSource: AudioSource? = null

    private var localVideoTrack: VideoTrack? = null

    private var localAudioTrack: AudioTrack? = null

    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * Created by initializeWebrtcClient. Signaling events that arrive earlier do nothing through
     * the ?. calls, while createOffer throws.
     */
    private var mPeerConnection: PeerConnection? = null

    companion object {
        val TAG = P2PWebrtcClient::class.java.simpleName
    }

    private var mP2PConnectionObserver: P2PConnectionObserver? = null

    /**
     * Set in initializeWebrtcClient and read by the update-user-list handler. A user list that
     * arrives before that throws there and is logged by that handler's catch.
     */
    private lateinit var mP2PListener: P2Plistener

    /**
     * Socket ids of the other participants, in server order and without the local id. Offers and
     * local ICE candidates always go to the first entry.
     */
    var remotePeerId: MutableList<String> = CopyOnWriteArrayList<String>()

    /**
     * Socket id of this client, sent as from. socketInitialise and requestUserList refresh it, and
     * the user-list handler ignores lists while it is null.
     */
    var mLocalPeerId: String? = null

    /**
     * One EGL context is shared by the codec factories, both renderers and the capture helper.
     */
    private val eglBaseContext = EglBaseProvider.getInstance().eglBaseContext

    /**
     * Lives for the object's lifetime. Each capture restart feeds this same source, and only
     * closeConnection disposes it.
     */
    private val localVideoSource by lazy { mPeerConnectionFactory.createVideoSource(false) }

    /**
     * Opened during construction, before the init block. A device with no usable front camera
     * therefore fails the constructor with IllegalStateException.
     */
    private val videoCapturer = getVideoCapturer(mContext)

    /**
     * createOffer and createAnswer both use this, asking to receive audio and video even when no
     * local track has been added.
     */
    private val mediaConstraints = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
    }

    private var localStream: MediaStream? = null

    /**
     * Empty until initializeWebrtcClient sets it. Track ids append _video or _audio to it.
     */
    private var localTrackId = ""

    private var localStreamId = ""

    /**
     * Event names that already have a handler. Without this check, every arrival of an event would
     * bind another handler and the event would be handled once more each time.
     */
    private var mSocketEventsList = mutableListOf<String>()

    init {
        initPeerConnectionFactory()
        iceServerList.add(
            PeerConnection.IceServer.builder("stun:stun.l.google.com:19302")
                .createIceServer()
        )
    }

    /**
     * Installs an observer that forwards gathered candidates and attaches remote video, then
     * builds the connection from the shared factory and ICE list.
     */
    private fun createPeerConnection(): PeerConnection? {
        mP2PConnectionObserver = object : P2PConnectionObserver() {

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                super.onIceCandidate(iceCandidate)
                // Each candidate is sent as soon as it is gathered. One gathered before any remote
                // peer is stored is only logged and is never resent.
                sendIceCandidate(iceCandidate)
            }

            override fun onAddStream(mediaStream: MediaStream) {
                super.onAddStream(mediaStream)
                Logger.d(TAG, "p2p new stream available")

                try {
                    // Only the first video track is rendered. An empty track list or an unset
                    // remoteSurfaceView throws here, the catch below handles it, and the stream
                    // stays unrendered.
                    mediaStream.videoTracks?.get(0)?.addSink(remoteSurfaceView)
                    Logger.d(TAG, "video : ${mediaStream.videoTracks?.size}")
                    Logger.d(TAG, "audio : ${mediaStream.audioTracks?.size}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                Logger.d(TAG, "connection status $newState")
            }

            override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
                Logger.d(TAG, "onIceConnectionChange")
            }

            override fun onRemoveStream(mediaStream: MediaStream) {
                Logger.d(TAG, "onRemoveStream")
            }

            override fun onRenegotiationNeeded() {
                Logger.d(TAG, "onRenegotiationNeeded")

            }

            override fun onRemoveTrack(receiver: RtpReceiver) {
                Logger.d(TAG, "onRemoveTrack")
            }

            override fun onTrack(transceiver: RtpTransceiver) {
                Logger.d(TAG, "onTrack")
            }

            override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
            }

            override fun onIceConnectionReceivingChange(receiving: Boolean) {
            }

            override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
            }

            override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent) {
            }

            override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            }

            override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState) {
            }
        }

        return mPeerConnectionFactory.createPeerConnection(iceServerList, mP2PConnectionObserver)
    }

    private fun createPeerConnectionFactory(): PeerConnectionFactory {
        // Both flags false keep encryption and network monitoring on.
        val options = PeerConnectionFactory.Options().apply {
            disableEncryption = false
            disableNetworkMonitor = false
        }

        // The two true flags enable the Intel VP8 encoder and H.264 High Profile, which matches
        // the field trial set in initPeerConnectionFactory.
        return PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBaseContext))
            .setOptions(options)
            .createPeerConnectionFactory()
    }


    private fun getVideoCapturer(context: Context): CameraVideoCapturer {
        val enumerator = Camera2Enumerator(context)
        // Picks the first front-facing Camera2 device in enumeration order. Other cameras are
        // reached only through switchCamera.
        val deviceName = enumerator.deviceNames.firstOrNull {
            enumerator.isFrontFacing(it)
        }

        deviceName?.let {
            enumerator.createCapturer(it, null)?.let { capturer -> return capturer }
        }

        // Reached when there is no front camera or createCapturer returns null.
        throw IllegalStateException()
    }

    private fun initPeerConnectionFactory() {

        // Must run before the lazy factory is first read. The internal tracer and the H.264 High
        // Profile trial apply to the whole process.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(mContext)
                .setEnableInternalTracer(true)
                .setFieldTrials("WebRTC-H264HighProfile/Enabled/")
                .createInitializationOptions()
        )
    }

    /**
     * Each renderer is initialized with the shared EGL context before it receives a sink. Both
     * views get hardware scaling and no mirroring.
     */
    private fun initSurfaceView(mSurfaceView: SurfaceViewRenderer) {
        mSurfaceView.apply {
            setMirror(false)
            setEnableHardwareScaler(true)
            init(eglBaseContext, null)
        }
    }

    private fun onRemotePeerIceCandidate(data: JSONObject) {

        // Only the candidate field is read. getString throws JSONException if it is absent, and
        // the socket handler catches that.
        val sdp = data.getString("candidate");

        val sdpIndex1 = sdp.indexOf(":candidate:", 0, false) + 1;

        // Prefix up to the first character of the candidate marker; not used further.
        val sdpMidWithOutUdp = if (sdpIndex1 > 0) sdp.substring(0, sdpIndex1) else sdp

        // Every remote candidate gets mid audio and line index 0, because the sender transmits
        // only the candidate string.
        val iceCandidate = IceCandidate("audio", 0, sdp)

        mPeerConnection?.addIceCandidate(iceCandidate)

    }


    private fun sendMediaAnswer(mSessionDescription: SessionDescription, targetId: String) {
        // The answer goes to the given target. Nothing is sent when the target is empty.
        if (targetId.isNotEmpty()) {
            val data = JSONObject().apply {
                // Only the SDP text is sent. The receiver rebuilds it with type ANSWER in
                // onRemoteSessionReceived.
                put("answer", mSessionDescription.description)
                put("from", mLocalPeerId)
                put("to", targetId)
            }
            mSocket.emit("mediaAnswer", data)
            Logger.d(TAG, "sendMediaAnswer from $mLocalPeerId to $targetId")

        } else {
            Logger.d(TAG, "no remote peers available to send media answer")
        }
    }

    private fun sendMediaOffer(target: String, mSessionDescription: SessionDescription) {
        // The offer always goes to the first stored peer, whatever target is passed (the only
        // caller, RoomService.startP2PCall, passes "p2p"). Nothing is sent while the list is empty.
        val peer = remotePeerId.toTypedArray().firstOrNull()
        if (peer != null) {
            val data = JSONObject().apply {
                put("offer", mSessionDescription.description)
                put("from", mLocalPeerId)
                put("to", peer)
            }

            Logger.d(TAG, "****** sendMediaOffer $data")
            mSocket.emit("mediaOffer", data)
            Logger.d(TAG, "from $mLocalPeerId to $peer")

        } else {
            Logger.d(TAG, "******No remote Peers available to offer")
        }
    }

    private fun startCapturingCamera() {
        Logger.d(TAG, "startCapturingCamera")
        // Any earlier helper is disposed first, so only one SurfaceTextureHelper is held at a
        // time. Its thread takes the calling thread's name.
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper =
            SurfaceTextureHelper.create(Thread.currentThread().name, eglBaseContext)


        // Reads localSurfaceView, so initLocalSurfaceView must have run, or the lateinit access
        // throws before capture starts.
        videoCapturer.initialize(
            surfaceTextureHelper,
            localSurfaceView.context,
            localVideoSource.capturerObserver
        )

        // Requests 1280x720 at 15 frames per second.
        videoCapturer.startCapture(1280, 720, 15)


        localVideoTrack =
            mPeerConnectionFactory.createVideoTrack("${localTrackId}_video", localVideoSource)

        localVideoTrack?.addSink(localSurfaceView)

        // If localStream has not been created yet, the track renders locally but is not sent.
        localStream?.addTrack(localVideoTrack)

    }

    /**
     * Rebuilds the whole local stream. The old stream is detached from the connection and disposed
     * with its audio track and source, then camera video and a fresh audio track go into a new
     * stream that is added to the connection.
     */
    private fun startLocalStreaming() {

        Logger.d(TAG, "startLocalStreaming")

        // The stream leaves the peer connection before disposal, so the connection keeps no
        // reference to a disposed stream.
        localStream?.let { stream ->
            mPeerConnection?.removeStream(stream)
            localAudioTrack?.let { stream.removeTrack(it) }
            stream.dispose()
        }
        localAudioTrack?.dispose()
        localAudioSource?.dispose()

        localStream = mPeerConnectionFactory.createLocalMediaStream(localStreamId)

        startCapturingCamera()

        // A new audio source and track are made on every call; the previous pair is released
        // above.
        localAudioSource = mPeerConnectionFactory.createAudioSource(MediaConstraints())
        localAudioTrack =
            mPeerConnectionFactory.createAudioTrack("${localTrackId}_audio", localAudioSource)
        localAudioTrack?.setEnabled(true)
        localAudioTrack?.setVolume(100.0)
        localStream?.addTrack(localAudioTrack)

        // An offer or answer created before this step carries no local tracks.
        mPeerConnection?.addStream(localStream)
    }

    /**
     * Disposes the capturer, detaches the track from the local view and clears its last frame.
     * Setting the track to null makes later ?. calls skip it.
     */
    private fun stopCapturingCamera() {
        Logger.d(TAG, "stopCapturingCamera")
        videoCapturer.dispose()
        localVideoTrack?.removeSink(localSurfaceView)
        localSurfaceView.clearImage()
        localStream?.removeTrack(localVideoTrack)
        localVideoTrack?.dispose()
        localVideoTrack = null

    }

    /**
     * Releases in dependency order: the stream leaves the connection before it closes, tracks
     * leave the stream before it is disposed, and the factory goes last of the WebRTC objects. An
     * exception at any step skips the rest, including socket disconnect and renderer release.
     */
    fun closeConnection() {
        try {
            localStream?.let { mPeerConnection?.removeStream(it) }
            mPeerConnection?.close()
            mPeerConnection?.dispose()
            localAudioTrack?.let { localStream?.removeTrack(it) }
            localVideoTrack?.let { localStream?.removeTrack(it) }
            localStream?.dispose()
            localAudioTrack?.dispose()
            localVideoTrack?.dispose()
            videoCapturer.dispose()
            localVideoSource.dispose()
            localAudioSource?.dispose()
            surfaceTextureHelper?.dispose()
            mPeerConnectionFactory.dispose()

            mSocket.disconnect()

            localSurfaceView.release()
            remoteSurfaceView.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles mediaOffer. The offer SDP becomes the remote description, an answer is created with
     * the same receive constraints, and it goes to the from id only after setLocalDescription
     * succeeds. With no connection nothing happens.
     */
    fun createAnswer(data: JSONObject) {
        val sdp = data.getString("offer")


        val mSessionDescription =
            SessionDescription(SessionDescription.Type.OFFER, sdp)

        mPeerConnection?.setRemoteDescription(P2PSdpObserver(), mSessionDescription);

        val target = data.getString("from")

        mPeerConnection?.createAnswer(object : P2PSdpObserver() {
            override fun onCreateSuccess(mSessionDescription: SessionDescription) {
                super.onCreateSuccess(mSessionDescription)
                mPeerConnection?.setLocalDescription(object : P2PSdpObserver() {
                    override fun onSetSuccess() {
                        super.onSetSuccess()
                        sendMediaAnswer(mSessionDescription, target)
                    }
                }, mSessionDescription)
            }

        }, mediaConstraints)
    }

    /**
     * The !! calls throw NullPointerException if initializeWebrtcClient has not run. Setting the
     * local offer also starts ICE gathering, whose candidates onIceCandidate forwards.
     */
    fun createOffer(target: String) {

        mPeerConnection!!.createOffer(object : P2PSdpObserver() {
            override fun onCreateSuccess(mSessionDescription: SessionDescription) {
                super.onCreateSuccess(mSessionDescription)
                mPeerConnection!!.setLocalDescription(object : P2PSdpObserver() {
                    override fun onSetSuccess() {
                        super.onSetSuccess()
                        sendMediaOffer(target, mSessionDescription)
                    }
                }, mSessionDescription)
            }

        }, mediaConstraints)
    }

    /**
     * Ends by requesting the user list, so socketInitialise must already have assigned mSocket.
     */
    fun initLocalSurfaceView(localView: SurfaceViewRenderer) {
        this.localSurfaceView = localView
        initSurfaceView(localView)
        requestUserList()
    }

    /**
     * Must run before a remote stream arrives, because onAddStream reads remoteSurfaceView.
     */
    fun initRemoteSurfaceView(remoteView: SurfaceViewRenderer) {
        initSurfaceView(remoteView)
        this.remoteSurfaceView = remoteView
    }


    /**
     * With username u1, the track ids become u1_track_video and u1_track_audio and the stream id
     * u1_stream. It must run before startLocalStreaming uses these ids.
     */
    fun initializeWebrtcClient(username: String, p2PListener: P2Plistener) {

        this.mName = username

        this.localTrackId = "${mName}_track"
        this.localStreamId = "${mName}_stream"


        this.mP2PListener = p2PListener
        mPeerConnection = createPeerConnection()

    }

    /**
     * Handles mediaAnswer. The answer applies only after createOffer has set a local offer.
     */
    fun onRemoteSessionReceived(data: JSONObject) {
        val sdp = data.getString("answer")
        val mSessionDescription =
            SessionDescription(SessionDescription.Type.ANSWER, sdp)

        mPeerConnection?.setRemoteDescription(P2PSdpObserver(), mSessionDescription);
    }

    fun requestUserList() {
        // Read again here because the id can still be null right after connect in
        // socketInitialise.
        mLocalPeerId = mSocket.id()
        Logger.d(TAG, "requestUserList : local peerid is $mLocalPeerId")
        // Sends the same value given as meetingId in the auth map of socketInitialise.
        mSocket.emit("requestUserList", "0481537254")
    }

    /**
     * Only the candidate's sdp string goes out. Its mid and line index are not sent.
     */
    fun sendIceCandidate(iceCandidate: IceCandidate) {
        val target = remotePeerId.toTypedArray().firstOrNull()

        if (target != null) {
            val data = JSONObject().apply {
                put("to", target)
                put("candidate", iceCandidate.sdp)
                put("from", mLocalPeerId)

            }
            mSocket.emit("iceCandidate", data)
            Logger.d(TAG, "sending IceCandidate from $mLocalPeerId to $target")
            Logger.d(TAG, "IceCandidate $iceCandidate")

        } else {
            Logger.d(TAG, "no remote peers available to sendIceCandidate")
        }

    }

    fun socketInitialise() {
        Logger.d(TAG, "socketInitialise....")
        try {
            val url = "https://signaling.example"

            val map = HashMap<String, String>()
            map["meetingId"] = "0481537254"

            // Reconnects up to 10 times, with delays starting at 1000 ms, capped at 5000 ms and
            // randomized by 0.5. The connect timeout is 20000 ms, on a custom path with meetingId
            // in the auth payload.
            mOptions = IO.Options.builder().setForceNew(false).setMultiplex(true)
                .setReconnection(true).setReconnectionAttempts(10)
                .setReconnectionDelay(1000).setReconnectionDelayMax(5000).setRandomizationFactor(0.5)
                .setTimeout(20000).setPath("/p2papi/socket.io/").setAuth(map).build()

            mSocket = IO.socket(URI.create(url), mOptions)
            mSocket.connect()
            mSocket.onAnyIncoming(SocketListener())

            // connect() returns before the handshake completes, so this id can still be null here.
            mLocalPeerId = mSocket.id()
            Logger.d(TAG, "local peerid is $mLocalPeerId")

        } catch (e: Exception) {

            // Failures are only logged. If IO.socket threw, mSocket stays unassigned.
            Logger.d(TAG, "socket connection exception $e....")

        }


    }

    // Receives every incoming event and binds a handler the first time each event name is seen.
    inner class SocketListener : Emitter.Listener {

        /**
         * Registers one handler per event name. When the second argument is an Ack, it is answered
         * with status ok before the event is handled. Every branch casts args[0] to JSONObject, so
         * a payload of another type throws and is logged by the catch.
         */
        private fun bindSocketEventToHandler(event: String) {
            mSocket.on(event) { args ->
                try {
                    if (args.size > 1 && args[1] is Ack) {
                        Logger.d(TAG, "Sending ack $event")
                        val ack = args[1] as Ack
                        ack.call(JSONObject().apply {
                            put("status", "ok")
                        })
                    }
                    when (event) {

                        "socketConnected" -> {
                            val data = args[0] as JSONObject
                            Logger.d(TAG, "socketConnected $data")

                        }
                        "remotePeerIceCandidate" -> {
                            val data = args[0] as JSONObject
                            Logger.d(TAG, "$event:  $data")
                            onRemotePeerIceCandidate(data)
                        }
                        "mediaAnswer" -> {
                            val data = args[0] as JSONObject
                            Logger.d(TAG, "$event:  $data")
                            onRemoteSessionReceived(data)
                        }
                        "update-user-list" -> {
                            val data = args[0] as JSONObject
                            Logger.d(TAG, "$event :  $data")

                            // Nothing is changed while mLocalPeerId is null or the object is empty.
                            // Stored ids missing from the received list are dropped, and
                            // onUserJoined is called only for ids not stored before.
                            if (data.length() > 0 && mLocalPeerId != null) {
                                val result = data.getJSONArray("userIds")
                                val ids = (0 until result.length()).map { result.getString(it) }
                                // Example: stored [A, B], local L, received [L, B, C]. retainAll
                                // leaves [B], L is skipped, B is already stored, and C is added
                                // with onUserJoined(C), giving [B, C].
                                remotePeerId.retainAll(ids)
                                for (idFromList in ids) {
                                    if (idFromList != mLocalPeerId && !remotePeerId.contains(idFromList)) {
                                        remotePeerId.add(idFromList)
                                        mP2PListener.onUserJoined(idFromList)
                                    }
                                }
                            }
                        }
                        "mediaOffer" -> {
                            val data = args[0] as JSONObject
                            Logger.d(TAG, "$event:  $data")
                            createAnswer(data)
                        }
                        else -> {
                            val data = args[0] as JSONObject
                            Logger.d(TAG, "Socket Event data ${args[0]}")
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "Couldn't handle incoming socket event $event${e.message}")
                }
            }
        }

        override fun call(vararg args: Any) {
            // args[0] is taken as the event name. A name seen for the first time is recorded and
            // bound, and later arrivals are handled only by the bound handler.
            val event = args[0] as String
            Logger.d(TAG, "Incoming Socket Event $event")
            if (!mSocketEventsList.contains(event)) {
                mSocketEventsList.add(event)
                bindSocketEventToHandler(event)
            }
        }
    }


    /**
     * Adds or removes the existing audio track without creating or disposing it. With no local
     * stream yet, nothing changes.
     */
    fun toggleAudio(enableAudio: Boolean) {

        if (enableAudio) {
            localStream?.addTrack(localAudioTrack)
        } else {
            localStream?.removeTrack(localAudioTrack)
        }
    }


    /**
     * true stops the camera. false runs startLocalStreaming, which rebuilds the audio track and
     * the stream as well, not only the video. Exceptions are printed and swallowed.
     */
    fun toggleVideo(stopVideo: Boolean) {
        try {
            if (stopVideo) {
                stopCapturingCamera()
            } else {
                startLocalStreaming()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first stored peer, the one offers and candidates go to, or null when the list is
     * empty.
     */
    fun getRemotePeerId(): String? {
        Logger.d(TAG, "getRemotePeerId ${remotePeerId.size}")
        return remotePeerId.toTypedArray().firstOrNull()
    }

    private fun addIceCandidateToPeer(iceCandidate: IceCandidate) {
        mPeerConnection?.addIceCandidate(iceCandidate)
    }

    fun switchCamera() {
        //Switches the camera used for capturing, without a completion handler.
        videoCapturer.switchCamera(null)
    }
}
