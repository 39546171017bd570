package org.galsavik.sdk.conference.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.HashMap
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.constants.StringConstants
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.ConferenceChatMessage
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.libraries.vidyo.events.RemoteMicrophoneStateUpdated
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.network.models.RemoteCameraAdded
import org.galsavik.sdk.network.models.RemoteCameraRemoved
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.json.JSONException
import org.json.JSONObject
import unnamed.AudioOptionsBinding
import unnamed.CallCallbacks
import unnamed.MainLayoutBinding
import unnamed.PrefHelperFactory
import unnamed.StringResources

/**
 * Call screen fragment that receives the media engine, screen share, participant list and
 * messaging callbacks and forwards them to the LorlaNia listeners and the composite adapter.
 */
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener, ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService,
    CallCallbacks {


    private var isClientSTB = false

    private var guestName: String? = null

    private var conferenceSdk: ConferenceSdkManager? = null

    private var isClientHost: Boolean = false

    private var isHandRaised = false

    internal var fragmentActivity: FragmentActivity? = null

    private var isActivityInMultiWindowMode: Boolean = false

    private var appContext: Context? = null

    private var onDestroyViewCalled: Boolean = false

    private lateinit var mainLayoutBindingView: MainLayoutBinding

    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener

    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null

    private var callHasStarted: Boolean = false

    private var isPinch: Boolean = false

    internal lateinit var mCompositeAdapter: CompositeAdapter

    private lateinit var participantViewModel: ParticipantsViewModel

    private var hostUserId: Int = 0


    /**
     * This empty map is passed as the extra data of every analytics event from this screen.
     */
    private val analyticsDataMap = mapOf<String, String>(
    )

    private lateinit var audioManager: AudioManager

    private lateinit var audioDeviceStateReceiver: AudioDeviceStateReceiver

    private lateinit var callReceiver: CallReceiver

    private var audioFocusRequest: AudioFocusRequest? = null

    private val raisedHandMap = HashMap<String, String>()



    private var handler: Handler? = null

    private var audioOptionsDialogBinding: AudioOptionsBinding? = null

    override fun onStop() {
        super.onStop()
    }

    /**
     * Listener for audio focus changes
     */
    private val onAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->

        }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // The reason is used only by changeState; the LorlaNia listener receives the state alone.
        changeState(state, reason)
        lorlaNiaConnectionListener.onConnectionStateChanged(state)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change sets isPinch and rechecks whether the camera should be muted.
        isPinch = true
        checkMuteUnmuteCamera()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The host context must be a FragmentActivity; any other host throws a ClassCastException
        // here.
        fragmentActivity = context as FragmentActivity

        LorlaNiaSdkManager.getInstance()?.let {
            if (it.isAnalyticsEnabled()) {
                DiagnosticsUtility.getInstance()
                    .trackEvent("Video_Screen", "viewed", "", analyticsDataMap)
            }
        }

        // The non-null assertion holds because fragmentActivity was assigned just above.
        HelperUtility.getLockScreenON(fragmentActivity!!)

        val pre = PrefHelperFactory.getInstance(appContext)
        setPre(pre)

        audioManager = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // On API 26 and above focus is requested for voice communication speech, and a delayed
        // grant is allowed; the grant then arrives through onAudioFocusChangeListener. Older
        // versions request transient focus on the music stream without a listener.
        if (Build.VERSION.SDK_INT >= 26) {
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(onAudioFocusChangeListener).build()


            audioFocusRequest?.let {
                audioManager.requestAudioFocus(it)
            }

        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }

        callReceiver = CallReceiver()
        audioDeviceStateReceiver = AudioDeviceStateReceiver()
        // Each receiver is registered in its own try block, so a failure on one still lets the
        // other register.
        try {
            val audioDeviceStateFilter = IntentFilter()
            audioDeviceStateFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            audioDeviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            audioDeviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            audioDeviceStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            appContext?.registerReceiver(audioDeviceStateReceiver, audioDeviceStateFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val telephonyFilter = IntentFilter()
            telephonyFilter.addAction("android.intent.action.PHONE_STATE")
            appContext?.registerReceiver(callReceiver, telephonyFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        inCallVolume()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {

        mainLayoutBindingView = MainLayoutBinding.inflate(inflater, container, false)


        // Both the SDK instance and its connection listener must exist here or this throws. The
        // connection listener is used without a null check by onConnectionStateChanged, onError
        // and the remote state callbacks.
        lorlaNiaConnectionListener = LorlaNiaSdkManager.getInstance()?.lorlaNiaConnectionListener!!
        lorlaNiaScreenShareListener = LorlaNiaSdkManager.getInstance()?.lorlaNiaScreenShareListener
        lorlaNiaParticipantListener = LorlaNiaSdkManager.getInstance()?.lorlaNiaParticipantListener
        return mainLayoutBinding.getRoot()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog binding is released with the view, and the flag records that the view has
        // been torn down.
        audioOptionsDialogBinding = null
        onDestroyViewCalled = true
    }


    override fun onError(value: Int) {
        lorlaNiaConnectionListener.onErrorFromSDK(value)
    }

    /**
     * The parameter shadows the hostUserId property. The property is stored only for a host, but
     * the local participant below is always built from the parameter.
     */
    override fun onJoinChannelSuccess(s: String?, hostUserId: Int) {
        dismissWaitingToConnectDialog()

        if (isClientHost) {
            this.hostUserId = hostUserId
            hostUserId.toString()
        }
        fragmentActivity?.runOnUiThread {

        }
        // The local participant uses the joined user id as both ids, and an empty name when
        // guestName is null.
        onLocalParticipantJoinedRoom(
            SdkParticipant(
                hostUserId.toString(),
                hostUserId.toString(),
                guestName ?: "", true
            )
        )

        LorlaNiaSdkManager.getInstance()?.let {
            if (it.isAnalyticsEnabled()) {
                DiagnosticsUtility.getInstance()
                    .trackEvent("Video_Screen/room_join", "fetching", "success", analyticsDataMap)
            }
        }

    }

    /**
     * Volume keys change the music stream only on ACTION_DOWN. Every key, including the matching
     * ACTION_UP, is reported as consumed, so the dialog handles no key itself.
     */
    override fun onKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        val action = event.action
        when (i) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }

            else -> {
            }
        }
        return true
    }

    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertDilogueCallDisconnect(false)
        }

        // Returning false leaves the back key unconsumed, even after the disconnect prompt is
        // shown.
        return false
    }

    /**
     * Local hand state is cleared before the broadcast. The lower-all event then goes out twice:
     * as a channel message and as a JSON payload through the conference SDK.
     */
    fun onLowerAllHands() {

        raisedHandMap.clear()
        participantViewModel.lowerAllHands()
        val messageOnData =
            ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL").setEvent(
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS"
            )

        sendChannelMessage(
            "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS",
            null,
            null
        )

        val logsJson = JSONObject()
        // If a put fails, the JSON is still sent with only the keys added before the failure.
        try {
            logsJson.put("type", "PublicChat")
            logsJson.put(
                "message",
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        conferenceSdk?.sendMessage(logsJson.toString())
        
        isHandRaised = false
        fragmentActivity?.runOnUiThread {
        }
    }


    override fun onPause() {

        // The call is paused only after it has started. An IllegalArgumentException from pausing
        // is swallowed so that super.onPause always runs.
        try {
            if (callHasStarted) {
                pauseCall()
            }
        } catch (ignore: IllegalArgumentException) {
            ignore.printStackTrace()
        }

        super.onPause()
    }

    override fun onRejoinChannelSuccess(s: String?, userId: Int) {
        fragmentActivity!!.runOnUiThread {


        }
    }


    /**
     * On API 26 and above the mute state is applied on the calling thread; below that the same
     * handling is posted to the UI thread, which needs a FragmentActivity to be attached.
     */
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // reason 5 reports the remote microphone as muted, reasons 3 and 6 as unmuted
            when(reason) {
                5 -> {
                    RemoteMicrophoneStateUpdated(true, uid.toString())
                    mCompositeAdapter.setUserMutedState(uid.toString(), true)
                    lorlaNiaConnectionListener.onRemoteMicMuted(true)
                }
                3, 6 -> {
                    RemoteMicrophoneStateUpdated(false, uid.toString())
                    mCompositeAdapter.setUserMutedState(uid.toString(), false)
                    lorlaNiaConnectionListener.onRemoteMicMuted(false)
                }
            }
        } else {
            fragmentActivity!!.runOnUiThread {
                when (reason) {
                    5 -> {
                        RemoteMicrophoneStateUpdated(true, uid.toString())
                        mCompositeAdapter.setUserMutedState(uid.toString(), true)
                        lorlaNiaConnectionListener.onRemoteMicMuted(true)
                    }
                    3, 6 -> {
                        RemoteMicrophoneStateUpdated(false, uid.toString())
                        mCompositeAdapter.setUserMutedState(uid.toString(), false)
                        lorlaNiaConnectionListener.onRemoteMicMuted(false)
                    }
                }
            }
        }
    }

    /**
     * The two checks are independent, so one event can match at most one of them. The camera id
     * and the participant id are both the uid as a string, so the later removal finds the same
     * entry.
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int) {
        // state 2 with reason 6 or 0: the remote video is being decoded again
        when {
            state == 2 && (reason == 6 || reason == 0) -> {
                RemoteCameraAdded(RemoteCamera(uid.toString(), uid.toString()), SdkParticipant(uid.toString(), uid.toString()))
                lorlaNiaConnectionListener.onRemoteCameraMuted(false)
                mCompositeAdapter.addRemoteCamera(RemoteCamera(uid.toString(), uid.toString()), SdkParticipant(uid.toString(), uid.toString()))
            }
        }
        // state 0 with reason 5: the remote user stopped the video
        when {
            state == 0 && reason == 5 -> {
                RemoteCameraRemoved(RemoteCamera(uid.toString(), uid.toString()), SdkParticipant(uid.toString(), uid.toString()))
                lorlaNiaConnectionListener.onRemoteCameraMuted(true)
                mCompositeAdapter.removeRemoteCamera(SdkParticipant(uid.toString(), uid.toString()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On set-top boxes the call is not resumed here and audio focus is not rechecked.
        if (!isClientSTB) {
            resumeVideoCall()
            checkForAudioFocus()
        }
    }
    
    override fun onScreenshareAgoraJoinChannel() {

        Handler(Looper.getMainLooper()).post {
        }
    }

    /**
     * With the Agora engine the local user announces the share to the channel and is marked as
     * sharing in the participant list.
     */
    override fun onShareStarted() {
        if (isAgoraMediaEngine()) {
            // AgoraScreenSharing
            val messageOnData = StringConstants.HostControlTag.PARTRICIPANT_START_SHARE
            sendChannelMessage(messageOnData, null, null)
            (participantViewModel.localParticipant.value)?.let {
                participantViewModel.updateScreenSharingStatus(it, true)
            }
        }


        // In multi-window mode neither the success callback nor picture-in-picture is triggered,
        // but the toast is still shown.
        if (!isActivityInMultiWindowMode) {
            if (isAgoraMediaEngine()) {
                handler?.postDelayed({
                }, 500)
                lorlaNiaScreenShareListener?.onShareScreenSuccess()
            } else {
                enterInPipMode()
            }
        }
        handleToastMessages(
            "ShowShortToast",
            getString(StringResources.you_are_sharing_screen)
        )

        fragmentActivity?.runOnUiThread {
            // Recomputed on the UI thread from the leanback feature; the result controls what
            // onResume does.
            isClientSTB =
                appContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ?: false
        }
    }

    override fun onShareStopped() {
        TODO("Not yet implemented")
    }
}
