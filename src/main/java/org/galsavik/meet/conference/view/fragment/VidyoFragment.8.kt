package org.galsavik.meet.conference.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vidyo.VidyoClient.Connector.Connector
import com.vidyo.VidyoClient.Connector.ConnectorPkg
import com.vidyo.VidyoClient.Endpoint.Participant
import org.galsavik.meet.R
import org.galsavik.meet.analytics.DiagnosticsUtility
import org.galsavik.meet.common.Utilities.HelperUtility
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.participants.GuestLogin
import org.galsavik.meet.participants.GuestLoginViewModelFactory
import org.galsavik.meet.participants.PollGuestParticipantViewModel
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.meet.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager
import timber.log.Timber
import androidx.lifecycle.MutableLiveData

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    Connector.IConnect,
    ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener,
    Connector.IRegisterReconnectEventListener, GuestLoginAPIService.GuestLoginAPIResponseListener {

    private var activity: AppCompatActivity? = null
    private var appContext: Context? = null
    private lateinit var audioDeviceStateReceiver: AudioDeviceStateReceiver
    private var audioFocusRequest: AudioFocusRequest? = null
    lateinit var audioManager: AudioManager
    private var bandWidthMonitorTimer: CountDownTimer? = null
    private var callReceiver: CallReceiver? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var inflaterView: View? = null
    private var mConnectionStatusText: TextView? = null
    private var vidyoConnector: Connector? = null
    private var vidyoFrameLayout: FrameLayout? = null
    private lateinit var vidyoManager: VidyoManager

    private var callHasStarted = false

    private lateinit var pollGuestParticipantViewModel: PollGuestParticipantViewModel

    private var joinRoomWithMeetingID = false
    private var lorlaNiaID:String?=null
    private var roomID:String?=null
    private var roomPin:String?=null
    private var guestJWToken:String?=null
    private var deviceID:String?=null
    private lateinit var guestLoginAPIService: GuestLoginAPIService

    /*
        * Listeners provided by the SDK manager
        */
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
    private var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * One map is shared by every event this fragment tracks, so entries put into it are sent with
     * later events too.
     */
    private val analyticsDataMap  = mutableMapOf<String,String>()

    enum class VidyoConnectorState {
        Connecting, Connected, Disconnected, Failure
    }
    private var isPinch: Boolean = false

    private val isDisconnectedFromVidyo: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var sdkManager = LorlaNiaSdkManager.getInstance()
        if (sdkManager != null) {
            if(sdkManager.isAnalyticsEnabled()) {
                DiagnosticsUtility.getInstance().trackEvent(
                    "Video_Screen",
                    "viewed",
                    "",
                    analyticsDataMap
                )
            }
        }

        // Requires activity and appContext to be set before onCreate. The !! throws on a null
        // activity, and a null appContext makes the AudioManager cast on the next line throw.
        HelperUtility.getLockScreenON(activity!!)
        audioManager = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            // The same request object is kept so onDestroy can abandon exactly this request.
            // Delayed gain is accepted, so focus may be granted later while another app holds it.
            audioFocusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                    .build()
            if (audioFocusRequest != null) {
                audioManager.requestAudioFocus(audioFocusRequest!!)
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

        callReceiver = CallReceiver()
        audioDeviceStateReceiver = AudioDeviceStateReceiver()
        // Each registration has its own try, so one failure does not stop the others from being
        // registered. onDestroy likewise unregisters in separate try blocks, because unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        try {
            val deviceStateFilter = IntentFilter()
            deviceStateFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            deviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            deviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            deviceStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)

            appContext?.registerReceiver(audioDeviceStateReceiver, deviceStateFilter)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val deviceStateFilter = IntentFilter()
            deviceStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            appContext?.registerReceiver(callReceiver, deviceStateFilter)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            connectivityReceiver = ConnectivityReceiver()
            @Suppress("DEPRECATION")
            val netConnection =
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            appContext?.registerReceiver(connectivityReceiver, netConnection)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        inCallVolume()
    }
    /** Receive connectivity status changes and call suitable functions.  */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val internet = internetCheck(context)
            Timber.tag(TAG).d("Internet Available = " + internetCheck(context))
            // A lost network forces a close only before the call has started. Once callHasStarted
            // is true, a broadcast without internet is only logged.
            if (!internet && !callHasStarted){
                forceCloseOnInternetNotAvailable()
            }
        }
    }

    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_GAIN -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        inflaterView = inflater.inflate(R.layout.fragment_vidyo, container, false)
        // These are fetched on every view creation. They are null when the SDK manager instance is
        // missing, and since every use goes through ?., events are then not forwarded.
        lorlaNiaConnectionListener = LorlaNiaSdkManager.getInstance()?.getLorlaNiaConnectionListener()
        lorlaNiaScreenShareListener = LorlaNiaSdkManager.getInstance()?.getLorlaNiaScreenShareListener()
        lorlaNiaParticipantListener = LorlaNiaSdkManager.getInstance()?.getLorlaNiaParticipantListener()

        // Return the inflated layout
        return inflaterView
    }


    /*
     * This method is called when the app enters the background. If we are still in a call, then pause it.
     */
    override fun onPause() {
        try {
            // Pauses only when a call is running and a connector exists. An
            // IllegalArgumentException is swallowed so that super.onPause always runs, which
            // Fragment requires.
            if (callHasStarted && vidyoConnector != null) {
                pauseCall()
            }
        }catch (ex: IllegalArgumentException){
            ex.printStackTrace()
        }

        super.onPause()
    }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Teardown order: timer, audio focus and mode, receivers, then the connector. Each group sits
     * in its own try, so a failure in one does not skip the later groups.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            bandWidthMonitorTimer?.cancel()
            bandWidthMonitorTimer = null
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(onAudioFocusChangeListener)
            }
            // Shares a try with the focus release, so an exception there also skips this reset and
            // clearLayouts.
            audioManager.mode = AudioManager.MODE_NORMAL
            clearLayouts()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            appContext?.unregisterReceiver(audioDeviceStateReceiver)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
        try {
            appContext?.unregisterReceiver(callReceiver)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
        try {
            appContext?.unregisterReceiver(connectivityReceiver)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
        try {
            stopBluetooth()
            resetVar()
            if (globalLayoutListener != null) {
                vidyoFrameLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            }
            conferenceParticipantsManager = null
            // Device selections are cleared and listeners unregistered before the reference is
            // dropped. The UI context is cleared last.
            if (vidyoConnector != null) {
                vidyoConnector?.selectLocalCamera(null)
                vidyoConnector?.selectLocalMicrophone(null)
                vidyoConnector?.selectLocalSpeaker(null)
                vidyoConnector?.unregisterReconnectEventListener()
                vidyoConnector?.unregisterRemoteWindowShareEventListener()
                vidyoConnector?.unregisterLocalCameraEventListener()
                vidyoConnector?.unregisterParticipantEventListener()

            }
            vidyoManager.removeLocalSpeaker()
            vidyoConnector = null
            ConnectorPkg.setApplicationUIContext(null)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only ConnectionLost returns early, so it changes the state without setting
     * isDisconnectedFromVidyo. A clean disconnect sets both, and any other reason sets the flag
     * without changing the state.
     */
    override fun onDisconnected(reason: Connector.ConnectorDisconnectReason) {
        if (reason == Connector.ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_Disconnected) {
            Timber.tag(TAG).d("onDisconnected: successfully disconnected, reason = $reason")
            changeState(VidyoConnectorState.Disconnected)
        }else if (reason == Connector.ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_ConnectionLost){
            changeState(VidyoConnectorState.Disconnected)
            return
        }else{
            Timber.tag(TAG).d("onDisconnected: unexpected disconnection, reason = $reason")
        }
        isDisconnectedFromVidyo.postValue(true)
    }

    override fun onFailure(reason: Connector.ConnectorFailReason) {
        changeState(VidyoConnectorState.Failure)
        // The map is a field, so this entry stays in it after this call.
        analyticsDataMap.put("reason", reason.name)
        var sdkManager = LorlaNiaSdkManager.getInstance()
        if (sdkManager != null) {
            if(sdkManager.isAnalyticsEnabled()) {
                DiagnosticsUtility.getInstance().trackEvent(
                    "Video_Screen/room_join",
                    "fetching",
                    "failure",
                    analyticsDataMap
                )
            }
        }
        // The listener gets the same message for every reason. Only the dialog text varies: locked
        // room, full room, or the generic error for everything else.
        lorlaNiaConnectionListener?.onErrorOccurred("Error in joining room.")
        if (reason == Connector.ConnectorFailReason.VIDYO_CONNECTORFAILREASON_RoomLocked) {
            activity?.runOnUiThread { alertLockRoom(getString(R.string.locked_room),getString(R.string.sso_button_ok)) }
        }else if (reason == Connector.ConnectorFailReason.VIDYO_CONNECTORFAILREASON_ResourceFull){
            activity?.runOnUiThread { alertLockRoom(getString(R.string.meeting_room_full),getString(R.string.sso_button_ok)) }
        }else{
            activity?.runOnUiThread { alertLockRoom(getString(R.string.error_five_hundred),getString(R.string.sso_button_ok)) }
        }
        
    }

    override fun onFirstRemoteParticipantJoined() {
        // The !! throws if the fragment has no activity when this callback arrives.
        activity!!.runOnUiThread {
            handleNoVideoPreview()
        }
    }

    override fun onParticipantLeft(participant: Participant?) {
        activity!!.runOnUiThread {
            handleNoVideoPreview()
        }
        lorlaNiaParticipantListener?.participantLeft(participant)
    }

    override fun onLocalParticipantJoinedRoom(participant: Participant) {
            lorlaNiaParticipantListener?.localParticipantJoined(participant)
            // Guest polling starts only for a meeting-ID join. participantId stays null when the
            // participant has no userId.
            if(joinRoomWithMeetingID) {

                var guestParticipant =GuestLogin( lorlaNiaID = lorlaNiaID,
                    roomID=roomID,
                    roomPin=roomPin,
                    guestJWToken=guestJWToken,
                    participantURI = participant.id,
                    participantId =  participant.userId?.let {
                        it.removePrefix("Guest_")
                    },
                    participantName = participant.name,
                    deviceId =  deviceID)
                //Model factory is used to initialize the view model with the connection_status & participant instance
                val postParticipantViewModelFactory =
                    GuestLoginViewModelFactory(
                        guestLoginAPIService,"connected",guestParticipant)
                //initializing the view model using the view model factory
                pollGuestParticipantViewModel = ViewModelProvider(this,
                    postParticipantViewModelFactory
                ).get(PollGuestParticipantViewModel::class.java)
                pollGuestParticipantViewModel.startPoll()
            }
    }

    override fun onParticipantList(participantList: MutableList<Participant>?) {
        lorlaNiaParticipantListener?.conferenceParticipantsList(participantList)
    }

    override fun onReconnected() {
        activity!!.runOnUiThread {
            // The !! throws if the status text view was never assigned.
            mConnectionStatusText!!.visibility = View.INVISIBLE
            mConnectionStatusText!!.text = ""
        }
    }

    override fun onConferenceLost(reason: Connector.ConnectorFailReason) {
        Timber.tag(TAG).i(" Conference Lost:::: Reason ------> ${reason.name}")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Set on every configuration change, such as a rotation, before the camera mute state is
        // rechecked.
        isPinch = true
        checkMuteUnmuteCamera()
    }

    /**
     * Returns true for every key, so the dialog consumes all keys, back included. Volume keys act
     * only on ACTION_DOWN, so one press adjusts the music stream once.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys raise or lower the music stream
        var action = event.getAction()
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> if (action == KeyEvent.ACTION_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                )
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (action == KeyEvent.ACTION_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                )
            }
        }
        return true
    }

    /**
     * This is not an override, so it runs only when the host forwards key events. It always
     * returns false, even after the end-conference prompt is shown, so the caller's default
     * handling still runs.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val conformationTitle = getString(R.string.end_conference)
            alertDilogueCallDisconnect(conformationTitle,getString(R.string.logout_yes),getString(R.string.logout_no),false)
        }
        return false
    }
}
