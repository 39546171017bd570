/*
 * Fronts one media session for the app, either a room or a peer-to-peer call. joinRoom sets up
 * logging, audio and video managers and network monitoring, then passes the join to JoinRoom. When
 * RoomCore reports onJoinChannel, the service takes the RoomCore instance and from then on
 * forwards camera, mic, share, subscription and messaging calls to it. joinP2P builds a
 * P2PWebrtcClient instead, and several controls act on both paths. RoomCore callbacks go straight
 * through to the app's IJMMediaEngineEventHandler. Until onJoinChannel runs, mRoomCore is null and
 * most room calls return silently.
 */
package com.galsavik.jmmediasdk.core.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.SurfaceView

import com.galsavik.jmcore.Logger
import com.galsavik.jmcore.MediaStackClient
import com.galsavik.jmmediasdk.ActiveParticipant
import com.galsavik.jmmediasdk.IJMMediaEngineEventHandler
import com.galsavik.jmmediasdk.JMCONNECTIONSTATE
import com.galsavik.jmmediasdk.JMMediaDevice
import com.galsavik.jmmediasdk.JMMediaOptions
import com.galsavik.jmmediasdk.NetworkStatistics
import com.galsavik.jmmediasdk.UserInfo
import com.galsavik.jmmediasdk.core.audio.AudioDeviceManager
import com.galsavik.jmmediasdk.core.network.NetworkManager
import com.galsavik.jmmediasdk.core.p2p.P2PWebrtcClient
import com.galsavik.jmmediasdk.core.p2p.P2Plistener
import com.galsavik.jmmediasdk.core.room.JoinRoom
import com.galsavik.jmmediasdk.core.room.RoomCore
import com.galsavik.jmmediasdk.core.video.ScreenActionListener
import com.galsavik.jmmediasdk.core.video.VideoManager
import com.galsavik.jmmediasdk.utils.JMMediaConstants

import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer

/**
 * RoomCore.setConfig(this, ...) in joinRoom registers this instance as the callback that receives
 * every RoomCore event below.
 */
class RoomService(context: Context, handler: IJMMediaEngineEventHandler,
                  mediaOptions: JMMediaOptions) :
    RoomCore.RoomCallback {

    /**
     * Set by onJoinChannel, or by joinP2PChannel as "uid_" plus the member name; setupLocalVideo
     * falls back to it when no uid is given.
     */
    private var mUserId: String? = null
    var context = context
    var handler = handler
    private lateinit var audioDeviceManager: AudioDeviceManager
    private lateinit var videoManager: VideoManager
    private var mRoomCore: RoomCore?=null
    private var mNetworkManager: NetworkManager? = null
    private var mIsRoomJoined: Boolean = false
    /**
     * Only subscribeVideo reads this, to refuse video subscriptions while audio-only mode is on.
     */
    private var mAudioOnlyModeEnabled: Boolean = false
    var mJMMediaOptions: JMMediaOptions = mediaOptions

    private var mP2PWebrtcClient: P2PWebrtcClient? = null
    private var mJoinRoom: JoinRoom? = null
    private var mContext: Context = context
    lateinit var mScreenActionListner: ScreenActionListener
    /**
     * Records whether the user asked for the camera, so onBackgroundDetected brings it back only
     * when it was on. mShareFlag is true while a screen share runs and blocks that background
     * toggling.
     */
    private var mUserCamEnabled = false
    private var mShareFlag = false
    private var jmMediaHandler = handler
    private var mName: String? = null
    /**
     * Must be assigned before joinP2P, which reads it; otherwise the lateinit access throws.
     */
    lateinit var mP2PListener: P2Plistener

    companion object{
        private val TAG = "JMMedia_" + RoomService::class.java.simpleName
    }

    /**
     * Runs only on a first join, not on a reconnect. Network monitoring is registered only on API
     * 24 and above, so older devices never receive network-type updates.
     */
    private fun setupRoom() {
        Logger.setLogLevel(Logger.LogLevel.LOG_DEBUG)
        Logger.setDefaultHandler()
        MediaStackClient.initialize(mContext)
        Logger.d(TAG, "In setupRoom()")
        audioDeviceManager = AudioDeviceManager(mContext)
        videoManager = VideoManager()
        // Background and foreground changes from VideoManager are routed to onBackgroundDetected.
        mScreenActionListner = object : ScreenActionListener {
            override fun onUserAction(isBackground: Boolean?) {
                onBackgroundDetected(isBackground)
            }
        }
        audioDeviceManager.setRoomService(this)
        videoManager.setConfig(mContext, mScreenActionListner)

        mNetworkManager = NetworkManager(mContext!!)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNetworkManager!!.register()
            mNetworkManager!!.getNetworkType()
        }
    }

    fun SetupShareSurfaceView(view: SurfaceView?, uId:String) {
        Logger.d(TAG, "SetupShareSurfaceView().. uId "+uId)
        if(mRoomCore == null) {
            return
        }
        mRoomCore!!.setupShareSurfaceView(view, uId)
    }

    /**
     * The P2P camera switch happens even when no room has been joined; only the room path needs
     * mRoomCore.
     */
    fun changeCam() {

        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.switchCamera()
        }

        if(mRoomCore == null) {
            return
        }
        mRoomCore?.changeCam()
    }

    /**
     * mUserCamEnabled changes only when a room exists, so P2P camera toggles do not affect
     * background handling.
     */
    fun disableCam(context: Context?) {
        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.toggleVideo(true)
        }
        if(mRoomCore == null) {
            return
        }
        mUserCamEnabled = false
        mRoomCore?.disableCam(context)
    }

    fun disableMic(context: Context?) {
        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.toggleAudio(false)
        }
        if(mRoomCore == null) {
            return
        }
        mRoomCore?.disableMic(context)
    }

    /**
     * Disabling needs the user list. With a null list, onError is reported and the flag stays
     * true, so video subscriptions remain blocked.
     */
    fun enableAudioOnlyMode(enable: Boolean, list: MutableList<String>?) {
        if(mRoomCore == null) {
            return
        }
        if(enable) {
            mAudioOnlyModeEnabled = true
            mRoomCore?.enableAudioOnlyMode()
        } else {
            if(list != null) {
                mAudioOnlyModeEnabled = false
                mRoomCore?.disableAudioOnlyMode(list)
            } else {
                jmMediaHandler.onError("User list can not be empty in this case")
            }
        }
    }

    fun enableCam(context: Context?) {
        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.toggleVideo(false)
        }
        if(mRoomCore == null) {
            return
        }
        mUserCamEnabled = true
        mRoomCore?.enableCam(context)
    }

    fun enableMic(context: Context?) {
        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.toggleAudio(true)
        }
        if(mRoomCore == null) {
            return
        }
        mRoomCore?.enableMic(context)
    }

    /**
     * A null object throws at the !!, and getString throws JSONException if "memberName" is
     * absent. With a null context no client is built and the ?. calls are skipped, but
     * joinP2PChannel still reports success.
     */
    fun joinP2P(context:Context?,`object`: JSONObject?){
        mName = `object`!!.getString("memberName")
        mP2PWebrtcClient = context?.let{ P2PWebrtcClient(context, mName!!) }
        mP2PWebrtcClient?.socketInitialise()
        mP2PWebrtcClient?.initializeWebrtcClient(mName!!,mP2PListener)
        mP2PWebrtcClient?.requestUserList()
        joinP2PChannel()
    }

    /**
     * For example, member name "alice" gives the user id "uid_alice", which is passed to
     * onJoinSuccess.
     */
    fun joinP2PChannel() {
        Logger.d(TAG, "Registered P2P user with id $mName")
        mUserId = "uid_$mName"
        jmMediaHandler.onJoinSuccess(mUserId!!)
    }
    /**
     * A reconnect skips setup and reuses the JoinRoom from the earlier join. If the first call is
     * already a reconnect, mJoinRoom is null and nothing is sent.
     */
    fun joinRoom(`object`: JSONObject?, isReconnect:Boolean) {
        if (!isReconnect){
            setupRoom()
            mJoinRoom = JoinRoom()
            RoomCore.setConfig(this,mJMMediaOptions)
        }
        mJoinRoom?.join(`object`, mContext!!,isReconnect)

    }

    /**
     * Clears the joined flag first, so isRoomJoined is false even when mRoomCore is null and the
     * method returns early.
     */
    fun leave() {
        mIsRoomJoined = false
        // Releases the callbacks and receivers registered in setupRoom; a later join builds a new
        // service.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNetworkManager?.unregister()
        }
        // The isInitialized checks let leave run before any setupRoom call without throwing.
        if (::videoManager.isInitialized) videoManager.release(mContext)
        if (::audioDeviceManager.isInitialized) audioDeviceManager.release()
        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.closeConnection()
        }
        if(mRoomCore == null) {
            return
        }
        mRoomCore?.leave()
    }

    /**
     * A null isBackground counts as foreground, so the camera is re-enabled.
     */
    fun onBackgroundDetected(isBackground: Boolean?){
        if(mUserCamEnabled && !mShareFlag) {
            if (isBackground == true) {
                Logger.d(TAG,"background disable cam")
                mRoomCore?.disableCam(mContext)
            } else {
                Logger.d(TAG,"foreground enable cam")
                mRoomCore?.enableCam(mContext)
            }
        }
    }

    /**
     * The !! on mNetworkManager relies on setupRoom having run during joinRoom.
     * setRoomService(this) links network changes to onNetworkTypeChanged.
     */
    override fun onJoinChannel(uuid: String) {
        Logger.d(TAG,"Registered user with id $uuid")
        mUserId = uuid
        mRoomCore = mJoinRoom?.getRoomCore()
        mRoomCore?.setNetworkType(mNetworkManager!!.getNetworkType())
        mNetworkManager!!.setRoomService(this)

        mIsRoomJoined = true
        jmMediaHandler.onJoinSuccess(uuid)
    }

    /**
     * Reached only after onJoinChannel has registered this service with NetworkManager, so
     * mRoomCore is set by then. configureLayers re-applies the layer setup for the new type.
     */
    fun onNetworkTypeChanged(type: JMMediaConstants.NetworkType) {
        mRoomCore!!.setNetworkType(type)
        mRoomCore!!.configureLayers()
    }

    /**
     * The only blocked case is starting while a share is already running. Passing false while not
     * sharing still calls stopScreenShare.
     */
    fun screenShare(context:Context?,flag: Boolean,intent: Intent?,resultCode: Int, requestCode: Int) {
        if(mRoomCore == null) {
            return
        }
        if (!(mShareFlag && flag)) {
            mShareFlag = flag
            if(mShareFlag) {
                mRoomCore?.startScreenShare(context,intent,resultCode,requestCode)
            } else {
                mRoomCore?.stopScreenShare()
            }
        } else {
            Logger.w(TAG,"Screen share already in progress")
        }
    }

    /**
     * A null uid binds the view to this user's own id from mUserId.
     */
    fun setupLocalVideo(view: SurfaceView?, uid: String?) {
        Logger.d(TAG,"SetupLocalVideo.. ")
        if(mRoomCore == null) {
            return
        }
        if (uid == null) {
            mRoomCore?.setupSurfaceView(view, mUserId)
        } else {
            mRoomCore?.setupSurfaceView(view, uid)
        }
    }

    /**
     * When a P2P client exists, view must be a non-null SurfaceViewRenderer, or the cast throws
     * before the room path is reached.
     */
    fun setupSurfaceView(view: SurfaceView?, uid: String?) {
        if(mP2PWebrtcClient != null) {
            mP2PWebrtcClient!!.initRemoteSurfaceView(view as SurfaceViewRenderer)
        }
        Logger.d(TAG,"SetupSurfaceView()")
        if(mRoomCore == null) {
            return
        }
        mRoomCore?.setupSurfaceView(view,uid)
    }

    fun subscribeAudio(uid: String?, channelId: String?) {
        if(mRoomCore == null) {
            return
        }
        mRoomCore?.subscribeMedia(uid,channelId)
    }

    /**
     * Rejects the request only when channelId equals the VIDEO label and audio-only mode is on.
     * Otherwise it makes the same subscribeMedia call as subscribeAudio.
     */
    fun subscribeVideo(uid: String?, channelId: String?) {
        if(mRoomCore == null) {
            return
        }
        if (channelId == JMMediaConstants.MediaType.VIDEO.label && mAudioOnlyModeEnabled) {
            jmMediaHandler.onError("Can not subscribe video in Audio only mode")
            return
        }
        mRoomCore?.subscribeMedia(uid,channelId)
    }

    fun broadcastMessage(message: JSONObject, senderId:String) {
        mRoomCore?.broadcastMessage(message, senderId)
    }

    fun broadcastMessageToPeer(message: JSONObject, senderId:String, receiverId:String) {
        mRoomCore?.broadcastMessageToPeer(message, senderId, receiverId)
    }

    fun disableRemoteAudio(enable: Boolean) {
        mRoomCore?.disableRemoteAudio(enable)
    }

    /**
     * audioDeviceManager is lateinit, so this throws if no room join has run setupRoom.
     */
    fun getDevices(): HashMap<String, JSONObject>? {
       return audioDeviceManager.getDevices()
    }

    fun initSurfaceView(surfaceView:SurfaceView) {
        mRoomCore?.initSurfaceView(surfaceView)
    }

    fun isRoomJoined(): Boolean {
        return mIsRoomJoined
    }
    
    /**
     * This and the overrides below pass RoomCore events to the app handler unchanged.
     */
    override fun onBroadcastMessage(msg: JSONObject) {
        jmMediaHandler.onBroadcastMessage(msg)
    }
    override fun onBroadcastMessageToPeer(msg: JSONObject) {
        jmMediaHandler.onBroadcastMessageToPeer(msg)
    }
    override fun onCamFailed(error: String) {
        jmMediaHandler.onCamFailed(error)
    }
     override fun onConnectionStateChanged(state: JMCONNECTIONSTATE) {
        jmMediaHandler.onConnectionStateChanged(state)
    }
    /**
     * Not a RoomCallback override; null device lists are dropped instead of being forwarded.
     */
    fun onDeviceChanged(deviceList: HashMap<String, JSONObject>?) {
        if(deviceList != null) {
            jmMediaHandler.onDeviceChanged(deviceList)
        }
    }
    override fun onError(errorMsg: String) {
        jmMediaHandler.onError(errorMsg)
    }
    override fun onMicFailed(error: String) {
        jmMediaHandler.onMicFailed(error)
    }
    override fun onNetworkQuality(stats: NetworkStatistics) {
        jmMediaHandler.onNetworkQuality(stats)
    }
    override fun onTopSpeakers(listActiveParticipant: MutableList<ActiveParticipant>) {
        jmMediaHandler.onTopSpeakers(listActiveParticipant)
    }
     override fun onUserJoined(userInfo: UserInfo) {
        jmMediaHandler.onUserJoined(userInfo)
    }
    override fun onUserLeft(userId: String, reason: String) {
        jmMediaHandler.onUserLeft(userId, reason)
    }
    override fun onUserPublished(userId: String, mediaType: String) {
        jmMediaHandler.onUserPublished(userId, mediaType)
    }  
    override fun onUserUnPublished(userId: String, mediaType: String) {
        jmMediaHandler.onUserUnPublished(userId, mediaType)
    }
    override fun onVideoUnavailable(userId: String) {
        jmMediaHandler.onVideoUnavailable(userId)
    }

    /**
     * Returns 0 whatever the outcome of setDevice.
     */
    fun setDevice(device: JMMediaDevice) :Int{
        audioDeviceManager.setDevice(device)
        return 0
    }
    /**
     * Does nothing unless joinP2P has created a client.
     */
    fun startP2PCall() {
        mP2PWebrtcClient?.createOffer("p2p")
    }
}
