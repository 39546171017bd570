/*
 * Runs one media room over a SocketConnection. roomInit takes the connect payload, builds the
 * RoomStore and PeerConnectionUtils, joins the room and starts the stats job. From then on, the
 * socket callbacks keep the store's remote users and the local producers current. Remote media
 * works as a request and a reply: requestConsume asks the server for a producer, and onConsume
 * builds, stores and resumes the Consumer. Local media goes the other way: enableMic, enableCam
 * and startScreenShare make a track and call produce, and onSocketProduce wraps the returned id in
 * a Producer. Until roomInit runs, roomStore is null, and most methods return without effect.
 */
package com.galsavik.jmmediasdk.core.room

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import com.galsavik.jmcore.Consumer
import com.galsavik.jmcore.Logger
import com.galsavik.jmcore.Producer
import com.galsavik.jmmediasdk.ActiveParticipant
import com.galsavik.jmmediasdk.JMCONNECTIONSTATE
import com.galsavik.jmmediasdk.JMMediaOptions
import com.galsavik.jmmediasdk.NetworkStatistics
import com.galsavik.jmmediasdk.UserInfo
import com.galsavik.jmmediasdk.UserType
import com.galsavik.jmmediasdk.core.network.SocketConnection
import com.galsavik.jmmediasdk.core.stats.TransportStats
import com.galsavik.jmmediasdk.core.user.RemoteUser
import com.galsavik.jmmediasdk.internal.PeerConnectionUtils
import com.galsavik.jmmediasdk.utils.JMMediaConstants
import com.galsavik.jmmediasdk.utils.launchPeriodicAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer

/**
 * The room once the media socket is up: keeps the peers in a RoomStore, produces the local
 * microphone, camera and screen tracks, consumes what remote peers publish, and reports all of it
 * to the RoomCallback set with setConfig.
 */
class RoomCore(private val socket: SocketConnection?, private val context: Context?) :
    SocketConnection.SocketRoomCallback {

    /**
     * Every report goes through the single roomCallback held in the companion object, so all
     * RoomCore instances share one receiver.
     */
    interface RoomCallback {
        fun onJoinChannel(uuid: String)
        fun onUserJoined(userInfo: UserInfo)
        fun onUserLeft(userId: String, reason: String)
        fun onUserPublished(userId: String, mediaType: String)
        fun onUserUnPublished(userId: String, mediaType: String)
        fun onVideoUnavailable(userId: String)
        fun onBroadcastMessage(msg: JSONObject)
        fun onBroadcastMessageToPeer(msg: JSONObject)
        fun onTopSpeakers(listActiveParticipant: MutableList<ActiveParticipant>)
        fun onNetworkQuality(stats: NetworkStatistics)
        fun onConnectionStateChanged(state: JMCONNECTIONSTATE)
        fun onCamFailed(error: String)
        fun onMicFailed(error: String)
        fun onError(errorMsg: String)
    }

    companion object {
        const val TAG = "JMMedia_RoomCore"
        private const val STATS_INTERVAL_MS = 5000L
        /**
         * These live in the companion object, so each setConfig call replaces the callback and
         * options for every RoomCore. Before setConfig, reports are dropped through the ?. calls.
         * configureLayers then treats the user as OTT, because a null mediaOptions never equals
         * PRO.
         */
        private var roomCallback: RoomCallback? = null
        private var mediaOptions: JMMediaOptions? = null

        @JvmStatic
        fun setConfig(callback: RoomCallback, options: JMMediaOptions) {
            roomCallback = callback
            mediaOptions = options
        }
    }

    /**
     * The SupervisorJob keeps one failed child, such as the stats job, from cancelling the whole
     * scope. leave cancels only statsJob.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var peerId: String? = null
    private var roomStore: RoomStore? = null
    private var peerConnectionUtils: PeerConnectionUtils? = null
    /**
     * These ids are empty until roomInit. requestConsume, produce and the stats requests send
     * whatever value they hold at the time of the call.
     */
    private var sendTransportId = ""
    private var recvTransportId = ""
    private val transportStats = TransportStats()
    private var networkType = JMMediaConstants.NetworkType.NONE
    /**
     * When set, video producers are skipped in consumeAll and on newProducer events. Screen-share
     * producers are still consumed, because they report the media type "share".
     */
    private var audioOnly = false
    private var remoteAudioDisabled = false
    /**
     * Each producer is built in onSocketProduce once the server answers a produce request. A null
     * value means that media is not being produced, or that closeProducer has closed it.
     */
    private var micProducer: Producer? = null
    private var camProducer: Producer? = null
    private var shareProducer: Producer? = null
    private var statsJob: Deferred<Unit>? = null

    init {
        // The class registers for room events at construction, so events may arrive before
        // roomInit. Handlers that need roomStore drop them until then.
        socket?.socketRoomResponseHandler(this)
    }

    fun getPeerId(): String? = peerId

    fun sendErrorMsg(message: String) {
        roomCallback?.onError(message)
    }

    /**
     * roomData is the socketConnected payload: the peer id the server gave this client and the
     * ids of its send and receive transports.
     */
    fun roomInit(roomData: JSONObject) {
        val id = roomData.optString("peerId")
        peerId = id
        sendTransportId = roomData.optString("sendTransportId")
        recvTransportId = roomData.optString("recvTransportId")
        // Each roomInit call creates a new RoomStore, so calling it again drops the previously
        // known peers.
        roomStore = RoomStore(id)
        socket?.setPeerId(id)
        // Without a context, no PeerConnectionUtils is created. enableMic and enableCam then
        // report "Room is not ready".
        context?.let { peerConnectionUtils = PeerConnectionUtils(it) }
        socket?.joinRoom(JSONObject().put("peerId", id).put("rtpCapabilities", JSONObject()))
        roomCallback?.onJoinChannel(id)
        // Any earlier stats job is cancelled first, so repeated roomInit calls leave only one
        // running. The new job runs StartPoolingTask through launchPeriodicAsync with the 5000 ms
        // interval.
        statsJob?.cancel()
        val task = StartPoolingTask(this)
        statsJob = coroutineScope.launchPeriodicAsync(STATS_INTERVAL_MS) { task() }
    }

    /**
     * The audio, video and share flags come from the stored RemoteUser's producer ids; with no
     * such user, all three are false. The name falls back to the peer JSON's displayName, and then
     * to an empty string. The role is read only from the peer JSON.
     */
    private fun userInfo(userId: String, peer: JSONObject?): UserInfo {
        val user = roomStore?.getRemoteUser(userId)
        return UserInfo(
            userId,
            hasAudio = user?.audioProducerId != null,
            hasVideo = user?.videoProducerId != null,
            hasScreenShare = user?.shareProducerId != null,
            name = user?.userName ?: peer?.optString("displayName").orEmpty(),
            role = peer?.optString("role").orEmpty()
        )
    }

    /**
     * Handles the peer list returned on joining. A null array counts as empty. The local peer is
     * skipped by id. Each other peer is stored, announced to the callback, and then has its
     * existing producers consumed.
     */
    override fun onJoinInRoom(peers: JSONArray?) {
        val store = roomStore ?: return
        for (i in 0 until (peers?.length() ?: 0)) {
            // The !! cannot fail here, because the range is empty when peers is null.
            val peer = peers!!.getJSONObject(i)
            val userId = peer.getString("id")
            if (userId == peerId) continue
            store.createRemoteUser(userId, peer)
            roomCallback?.onUserJoined(userInfo(userId, peer))
            store.getRemoteUser(userId)?.let { consumeAll(it) }
        }
    }

    /**
     * Requests only what the current modes allow: audio unless remote audio is disabled, video
     * unless audio-only mode is on, and screen share in every case.
     */
    private fun consumeAll(user: RemoteUser) {
        if (remoteAudioDisabled.not()) user.audioProducerId?.let { requestConsume(it) }
        if (!audioOnly) user.videoProducerId?.let { requestConsume(it) }
        user.shareProducerId?.let { requestConsume(it) }
    }

    /**
     * Asks the server to consume a producer on the receive transport. The reply is handled in
     * onConsume.
     */
    private fun requestConsume(producerId: String) {
        socket?.consume(JSONObject().put("producerId", producerId).put("transportId", recvTransportId))
    }

    /**
     * Handles the server's consume reply, nested under "data". The reply is dropped before
     * roomInit or when the producing peer is unknown. Otherwise the consumer id is wrapped in a
     * Consumer, stored by kind, given a sink if it is video, and then resumed on the server.
     */
    override fun onConsume(data: JSONObject?) {
        val body = data?.optJSONObject("data") ?: return
        val store = roomStore ?: return
        val user = store.getRemoteUser(body.optString("peerId")) ?: return
        val kind = body.optString("kind")
        val share = body.optBoolean("share")
        val consumerId = body.optString("id")
        val producerId = body.optString("producerId")
        // Any kind other than "audio" gets a VideoTrack.
        val track = if (kind == "audio") org.webrtc.AudioTrack(consumerId) else org.webrtc.VideoTrack(consumerId)
        val consumer = Consumer(consumerId, producerId, track, body.optJSONObject("appData")?.toString() ?: "{}")
        // share is checked first, so a screen-share consumer, whose kind is video, goes to
        // shareConsumer and not to videoConsumer. Any other non-video kind lands in audioConsumer.
        when {
            share -> user.shareConsumer = consumer
            kind == "video" -> user.videoConsumer = consumer
            else -> user.audioConsumer = consumer
        }
        // Audio consumers get no sink. Video consumers pass the share flag to addSink.
        if (kind == "video") user.addSink(kind, share)
        socket?.resumeConsumer(JSONObject().put("consumerId", consumerId))
    }

    /**
     * Routes server push events by name. Unknown names are ignored, and every event is dropped
     * while roomStore or data is null.
     */
    override fun onSocketResponse(eventName: String?, data: JSONObject?) {
        val store = roomStore ?: return
        if (data == null) return
        when (eventName) {
            "newPeer" -> {
                // A new peer is only stored and announced here. Consuming its media starts from
                // its later newProducer events.
                val userId = data.getString("id")
                store.createRemoteUser(userId, data)
                roomCallback?.onUserJoined(userInfo(userId, data))
            }
            "peerClosed" -> {
                // The user's own teardown runs before it is removed from the store. The reason
                // defaults to "left" when absent.
                val userId = data.getString("peerId")
                store.getRemoteUser(userId)?.deleteRemoteUser()
                store.removeUser(userId)
                roomCallback?.onUserLeft(userId, data.optString("reason", "left"))
            }
            "newProducer" -> {
                // Example: with peerId p, mediaType video, producerId x and share false, in
                // audio-only mode, the event is reported as published "video" but not consumed.
                // The same event with share true is reported as "share" and is consumed.
                store.newProducerInRoom(data)
                val userId = data.getString("peerId")
                val media = if (data.optBoolean("share")) JMMediaConstants.MediaType.SHARE.label else data.getString("mediaType")
                roomCallback?.onUserPublished(userId, media)
                val skip = (media == "video" && audioOnly) || (media == "audio" && remoteAudioDisabled)
                if (!skip) requestConsume(data.getString("producerId"))
            }
            "producerClosed" -> {
                val userId = data.getString("peerId")
                // As with newProducer, the share flag takes precedence over mediaType.
                // onVideoUnavailable follows only for camera video, because a closed share reports
                // the media type "share".
                val share = data.optBoolean("share")
                val media = if (share) JMMediaConstants.MediaType.SHARE.label else data.getString("mediaType")
                val producerId = data.getString("producerId")
                store.getRemoteUser(userId)?.let {
                    when {
                        share -> it.removeShare(producerId)
                        media == "video" -> it.removeVideo(producerId)
                        else -> it.removeAudio(producerId)
                    }
                }
                store.removeProducer(data)
                roomCallback?.onUserUnPublished(userId, media)
                if (media == "video") roomCallback?.onVideoUnavailable(userId)
            }
            "broadcastMessage" -> roomCallback?.onBroadcastMessage(data)
            "broadcastMessageToPeer" -> roomCallback?.onBroadcastMessageToPeer(data)
            "activeSpeakers" -> {
                // A missing speakers array gives an empty list, and a missing volume reads as 0. A
                // speaker without a peerId throws JSONException from getString.
                val speakers = data.optJSONArray("speakers") ?: JSONArray()
                val list = mutableListOf<ActiveParticipant>()
                for (i in 0 until speakers.length()) {
                    val speaker = speakers.getJSONObject(i)
                    list.add(ActiveParticipant(speaker.getString("peerId"), speaker.optInt("volume")))
                }
                roomCallback?.onTopSpeakers(list)
            }
        }
    }

    /**
     * Handles the server's reply to produce. It is ignored before roomInit or when the id is null.
     * share == true selects the share producer even when the kind is video. Any other non-video
     * kind becomes the mic producer. Each branch also records the id on the local user.
     */
    override fun onSocketProduce(kind: String?, id: String?, share: Boolean?) {
        val local = roomStore?.getJMLocalUser() ?: return
        if (id == null) return
        when {
            share == true -> {
                shareProducer = Producer(id, id, local.shareTrack, "{\"share\":true}")
                local.setShareProducerId(id)
            }
            kind == "video" -> {
                camProducer = Producer(id, id, local.videoTrack, "{\"share\":false}")
                local.setVideoProducerId(id)
            }
            else -> {
                micProducer = Producer(id, id, local.audioTrack, "{\"share\":false}")
                local.setAudioProducerId(id)
            }
        }
    }

    override fun onSocketStateChanged(state: JMCONNECTIONSTATE) {
        roomCallback?.onConnectionStateChanged(state)
    }

    /**
     * Reports nothing when the payload has no "data" array or when getTransportStats returns null.
     * JSON errors while parsing are logged, not rethrown.
     */
    override fun onTransportStats(stats: JSONObject?) {
        val array = stats?.optJSONArray("data") ?: return
        try {
            transportStats.getTransportStats(array, sendTransportId, recvTransportId)?.let {
                roomCallback?.onNetworkQuality(it)
            }
        } catch (e: org.json.JSONException) {
            Logger.w(TAG, "transport stats: ${e.message}")
        }
    }

    override fun onProducerStats(stats: JSONObject?) {
        Logger.d(TAG, "producer stats $stats")
    }

    override fun onRestartIce(data: JSONObject?) {
        Logger.d(TAG, "restart ice $data")
    }

    /**
     * Requests stats for both transports. The answer arrives in onTransportStats.
     */
    fun getTransportStats() {
        socket?.getTransportStats(
            JSONObject().put("sendTransportId", sendTransportId).put("recvTransportId", recvTransportId)
        )
    }

    /**
     * Asks to produce on the send transport, with appData.share telling camera and screen apart.
     * The Producer itself is built later, in onSocketProduce.
     */
    private fun produce(kind: String, share: Boolean) {
        socket?.produce(
            JSONObject().put("transportId", sendTransportId).put("kind", kind)
                .put("appData", JSONObject().put("share", share))
        )
    }

    /**
     * Closes the producer locally first, then tells the server. A null producer does nothing.
     * Callers clear their own field afterwards.
     */
    private fun closeProducer(producer: Producer?) {
        producer ?: return
        producer.close()
        socket?.endProducer(JSONObject().put("producerId", producer.id))
    }

    /**
     * An open mic producer is resumed locally and on the server instead of producing again.
     * Otherwise a new audio track is made and produce is requested, and micProducer is set later
     * in onSocketProduce.
     */
    fun enableMic(context: Context?) {
        val local = roomStore?.getJMLocalUser() ?: return
        val utils = peerConnectionUtils
        if (utils == null || context == null) {
            roomCallback?.onMicFailed("Room is not ready")
            return
        }
        val mic = micProducer
        if (mic != null && !mic.isClosed) {
            mic.resume()
            socket?.resumeProducer(JSONObject().put("producerId", mic.id))
            return
        }
        local.createAudioTrack(utils, context)
        produce("audio", false)
    }

    /**
     * Pauses rather than closes the producer, so a later enableMic can resume the same one.
     */
    fun disableMic(context: Context?) {
        val mic = micProducer ?: return
        mic.pause()
        socket?.pauseProducer(JSONObject().put("producerId", mic.id))
    }

    /**
     * Does nothing while an open camera producer exists. If the local user still has no videoTrack
     * after createVideoTrack, the failure is reported as "No camera" and nothing is produced.
     */
    fun enableCam(context: Context?) {
        val local = roomStore?.getJMLocalUser() ?: return
        val utils = peerConnectionUtils
        if (utils == null || context == null) {
            roomCallback?.onCamFailed("Room is not ready")
            return
        }
        val cam = camProducer
        if (cam != null && !cam.isClosed) return
        local.createVideoTrack(utils, context)
        if (local.videoTrack == null) {
            roomCallback?.onCamFailed("No camera")
            return
        }
        local.addSink()
        produce("video", false)
    }

    /**
     * Unlike disableMic, this closes the producer and removes the track, so the next enableCam
     * must produce again.
     */
    fun disableCam(context: Context?) {
        val local = roomStore?.getJMLocalUser() ?: return
        closeProducer(camProducer)
        camProducer = null
        local.removeVideoTrack()
    }

    /**
     * Acts only on the capturer made by PeerConnectionUtils.createVideoTrack. Before a camera
     * track exists, nothing switches.
     */
    fun changeCam() {
        peerConnectionUtils?.switchCamera(CameraSwitchHandler())
    }

    /**
     * The intent carries the user's screen-capture grant. setLocalShare(true) marks the store as
     * sharing, and configureLayers reads that through isLocalShare.
     */
    fun startScreenShare(context: Context?, intent: Intent?, resultCode: Int, requestCode: Int) {
        val local = roomStore?.getJMLocalUser() ?: return
        val utils = peerConnectionUtils ?: return
        local.createShareTrack(utils, context, intent)
        roomStore?.setLocalShare(true)
        produce("video", true)
    }

    fun stopScreenShare() {
        val local = roomStore?.getJMLocalUser() ?: return
        // The steps run in this order: close the producer on both sides, drop the local track,
        // stop the capture, then clear the share flag.
        closeProducer(shareProducer)
        shareProducer = null
        local.removeShareTrack()
        peerConnectionUtils?.stopShare()
        roomStore?.setLocalShare(false)
    }

    /**
     * A null uid or the local peer id binds the local user's renderer. Any other id binds that
     * remote user's renderer and adds its camera sink. A view that is not a SurfaceViewRenderer is
     * passed on as null.
     */
    fun setupSurfaceView(view: SurfaceView?, uid: String?) {
        val store = roomStore ?: return
        val renderer = view as? SurfaceViewRenderer
        if (uid == null || uid == peerId) {
            store.getJMLocalUser().setSurfaceView(renderer)
            return
        }
        store.getRemoteUser(uid)?.let {
            it.setSurfaceView(renderer)
            it.addSink("video", false)
        }
    }

    fun setupShareSurfaceView(view: SurfaceView?, uId: String) {
        // This is the screen-share counterpart for a remote user. The sink is added with share set
        // to true.
        roomStore?.getRemoteUser(uId)?.let {
            it.setShareSurfaceView(view as? SurfaceViewRenderer)
            it.addSink("video", true)
        }
    }

    /**
     * Initialises the renderer with the EGL context from EglBaseProvider, the same one
     * PeerConnectionUtils gives its encoder and decoder factories. A view of any other type is
     * left alone.
     */
    fun initSurfaceView(surfaceView: SurfaceView) {
        (surfaceView as? SurfaceViewRenderer)?.init(org.webrtc.EglBaseProvider.getInstance().eglBaseContext, null)
    }

    /**
     * channelId names the media kind ("audio", "video" or "share") of uid to consume.
     */
    fun subscribeMedia(uid: String?, channelId: String?) {
        // An unknown channel name, an unknown user, or a user without that producer id requests
        // nothing.
        val user = roomStore?.getRemoteUser(uid ?: return) ?: return
        when (channelId) {
            JMMediaConstants.MediaType.AUDIO.label -> user.audioProducerId
            JMMediaConstants.MediaType.VIDEO.label -> user.videoProducerId
            JMMediaConstants.MediaType.SHARE.label -> user.shareProducerId
            else -> null
        }?.let { requestConsume(it) }
    }

    /**
     * Pauses each remote video consumer on the server and removes the user's video. From then on,
     * audioOnly makes newProducer and consumeAll skip video.
     */
    fun enableAudioOnlyMode() {
        audioOnly = true
        roomStore?.remoteUser?.values?.forEach { user ->
            user.videoConsumer?.let { socket?.pauseConsumer(JSONObject().put("consumerId", it.id)) }
            user.removeVideo(user.videoProducerId)
        }
    }

    /**
     * Only the users in the list have video requested again. Other users stay without video until
     * subscribeMedia is called or a new producer arrives.
     */
    fun disableAudioOnlyMode(list: MutableList<String>) {
        audioOnly = false
        list.forEach { subscribeMedia(it, JMMediaConstants.MediaType.VIDEO.label) }
    }

    /**
     * Passing true disables remote audio: every audio consumer is paused locally and on the
     * server. Passing false resumes them. Users without an audio consumer are skipped. The stored
     * flag also decides whether later audio producers are consumed.
     */
    fun disableRemoteAudio(enable: Boolean) {
        remoteAudioDisabled = enable
        roomStore?.remoteUser?.values?.forEach { user ->
            val consumer = user.audioConsumer ?: return@forEach
            val payload = JSONObject().put("consumerId", consumer.id)
            if (enable) {
                consumer.pause(); socket?.pauseConsumer(payload)
            } else {
                consumer.resume(); socket?.resumeConsumer(payload)
            }
        }
    }

    /**
     * The server receives the message wrapped with senderId.
     */
    fun broadcastMessage(message: JSONObject, senderId: String) {
        socket?.broadcastMessage(JSONObject().put("senderId", senderId).put("message", message))
    }

    fun broadcastMessageToPeer(message: JSONObject, senderId: String, receiverId: String) {
        socket?.broadcastMessageToPeer(
            JSONObject().put("senderId", senderId).put("receiverId", receiverId).put("message", message)
        )
    }

    /**
     * Only configureLayers reads this value. NONE, which is also the initial value, forces the LOW
     * layer.
     */
    fun setNetworkType(type: JMMediaConstants.NetworkType) {
        networkType = type
    }

    /**
     * Asks the server for the spatial layer the room size allows (RoomStore's OTT or PRO rule);
     * on no network the lowest layer.
     */
    fun configureLayers() {
        // Example: on WIFI, with PRO options and a local share, the range comes from
        // getLayerPreferenceForPRO(true). The position of the range in the MediaLayerRange enum is
        // sent as spatialLayer, so reordering that enum changes the layer the server receives.
        val store = roomStore ?: return
        val share = store.isLocalShare
        val range = when {
            networkType == JMMediaConstants.NetworkType.NONE -> RoomStore.MediaLayerRange.LOW
            mediaOptions?.user == UserType.PRO -> store.getLayerPreferenceForPRO(share)
            else -> store.getLayerPreferenceForOTT(share)
        }
        socket?.setPreferredLayers(JSONObject().put("spatialLayer", range.ordinal).put("peerId", peerId))
    }

    /**
     * The steps run in this order: stop stats, close the three producers on both sides, tear down
     * the remote users and the local user, tell the server, then dispose PeerConnectionUtils last,
     * because the tracks were made from its factory. roomStore and peerId stay set afterwards.
     */
    fun leave() {
        statsJob?.cancel()
        closeProducer(micProducer); micProducer = null
        closeProducer(camProducer); camProducer = null
        closeProducer(shareProducer); shareProducer = null
        roomStore?.remoteUser?.values?.forEach { it.deleteRemoteUser() }
        roomStore?.getJMLocalUser()?.dispose()
        socket?.endCall(JSONObject().put("peerId", peerId))
        peerConnectionUtils?.dispose()
        peerConnectionUtils = null
    }
}
