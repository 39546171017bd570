/*
 * Runs a guest video call on the Vidyo connector for one Activity. startMeeting stores the meeting
 * inputs, requests audio focus, registers the headset, phone-state and connectivity receivers, and
 * asks the server for room details by meeting id and pin. A good response fills the room URL, key
 * and pin, and loadFinalData then creates the connector, hands its device events to VidyoManager
 * and connects as a guest. onSuccess marks the call as started and tells the SDK listener. The
 * flags isMicMute, isEarPhoneMute and isCameraMute record what the user muted, so focus,
 * phone-call and lifecycle callbacks restore only the rest. endVideoCall releases focus,
 * receivers, Bluetooth routing, listeners and the connector.
 */
package org.galsavik.meet.conference.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast

import com.vidyo.VidyoClient.Connector.Connector
import com.vidyo.VidyoClient.Connector.ConnectorPkg
import com.vidyo.VidyoClient.Endpoint.Participant

import java.io.File
import java.util.Date

import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse
import org.galsavik.sdk.conference.view.activity.PhonecallReceiver
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.CreateRoomRequestWithPin
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("KDocUnresolvedReference", "DEPRECATION", "UNUSED_PARAMETER")
@SuppressLint("MissingPermission", "StaticFieldLeak")
class LorlaNiaVidyoClass : Connector.IConnect,
    Connector.IRegisterReconnectEventListener,
    ConferenceParticipantsManager.ParticipantsManagerListener,
    IVideoFrameListener {

    private val TAG = LorlaNiaVidyoClass::class.java.simpleName
    /**
     * Set in startMeeting; all three receivers are registered and unregistered on this context, so
     * onDestroy must use the same object that startMeeting stored.
     */
    private var appContext: Context? = null
    /**
     * Passed to the Connector constructor together with the tiles view style in
     * initializeVidyoConnect.
     */
    private val MAX_VIDEO_TILES = 4
    private var activity: Activity? = null
    private var connectivityReceiver: ConnectivityReceiver? = null
    private var callReceiver: CallReceiver? = null
    /**
     * Assigned in startMeeting. If onDestroy runs before that, the property access throws inside
     * its try and is only printed.
     */
    private lateinit var audioDeviceStateReceiver: AudioDeviceStateReceiver
    /**
     * meetingPin, meetingID and guestName come from startMeeting and are resent on every retry of
     * the room-details request.
     */
    private var meetingPin: String? = null
    private var meetingID: String? = null
    private var guestName: String? = null
    /**
     * roomUrl, roomKey and roomPIN are filled from the server response in onFetchedPinRoomDetails
     * and used only when connecting to the room.
     */
    private var roomUrl: String? = null
    private var roomKey: String? = null
    private var roomPIN: String? = null
    /**
     * The camera mute the user chose. resumeCall and switchOffAudioOnlyMode turn the camera back
     * on only while this is false.
     */
    private var isCameraMute = false
    /**
     * The microphone mute the user chose. Every path that lifts microphone privacy after focus
     * loss, a phone call or a resume checks this first.
     */
    private var isMicMute = false
    private var isSelfMuteCamera = false
    /**
     * Created in initializeVidyoConnect. Public methods that delegate to it may only run after a
     * successful join has started.
     */
    private lateinit var vidyoManager: VidyoManager
    /**
     * The speaker-side counterpart of isMicMute. Focus gain and the end of a phone call lift
     * speaker privacy only while this is false.
     */
    private var isEarPhoneMute = false
    /**
     * Set only in callStarted. Gates pause and resume, audio-focus requests, and whether a lost
     * network closes the screen.
     */
    private var callHasStarted = false
    private var vidyoConnector: Connector? = null
    /**
     * True from the start of a phone call until it ends or is missed. checkForAudioFocus does
     * nothing while it is set.
     */
    private var isPhoneCallInProgress = false
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
    /**
     * Counts retries of the room-details request. Nothing shown resets it, so one instance makes
     * at most three retries.
     */
    private var fetchRoomDetailsRetryCount = 0
    /**
     * Set by AudioDeviceStateReceiver from wired plug and Bluetooth link events. While it is true,
     * inCallVolume keeps audio off the loudspeaker even if isSpeakerOn is true.
     */
    private var isHeadSetConnected = false
    private lateinit var audioManager: AudioManager
    private var isAudioOnlyMode = false
    /**
     * Starts true and is restored by resetVar. inCallVolume reads it to choose loudspeaker
     * routing.
     */
    private var isSpeakerOn = true
    private var isPinch = true
    private var isFront = true
    /**
     * Built in startMeeting only on API 26 and above. On older versions it stays null and the
     * legacy focus calls are used instead.
     */
    private var audioFocusRequest : AudioFocusRequest? = null

    /**
     * Shared with the focus request built in startMeeting. Privacy is set on the connector
     * directly and the user's mute flags are left as they are, so a later gain restores exactly
     * the pre-loss state.
     */
    private val onAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                // On gain, the microphone and speaker are unmuted only where the user had not
                // muted them. An IllegalStateException from the connector is printed and ignored.
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                    try {
                        vidyoConnector?.apply {
                            if (!isMicMute) {
                                setMicrophonePrivacy(false)
                            }
                            if (!isEarPhoneMute) {
                                setSpeakerPrivacy(false)
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                // On loss, both directions are muted whatever the user's flags are. Other values,
                // such as the can-duck loss, match no branch and change nothing.
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    vidyoConnector?.apply {
                        setMicrophonePrivacy(true)
                        setSpeakerPrivacy(true)
                    }
                }
            }
        }

    /**
     * Values passed to changeState from the connect and disconnect callbacks.
     */
    enum class VidyoConnectorState {
        Connecting,
        Connected,
        Disconnected,
        Failure
    }

    override fun onReconnected() {

    }

    override fun onReconnecting(
        attempt: Int,
        attemptTimeout: Int,
        reason: Connector.ConnectorFailReason
    ) {
    }

    override fun onConferenceLost(reason: Connector.ConnectorFailReason) {
    }

    private fun changeState(state: VidyoConnectorState) {
    }

    /**
     * Participant callbacks from ConferenceParticipantsManager are forwarded to the listener taken
     * from LorlaNiaSdkManager. They are dropped while that listener is null.
     */
    override fun onParticipantList(participantsList: MutableList<Participant>?) {
        lorlaNiaParticipantListener?.conferenceParticipantsList(participantsList)
    }

    override fun onFirstRemoteParticipantJoined() {

    }

    override fun onRemoteParticipantCameraStatusChanged(
        participant: Participant?,
        isCameraOff: Boolean
    ) {
    }

    override fun onRemoteParticipantLeft(participant: Participant?) {
    }

    override fun onRemoteParticipantMicStatusChanged(
        participant: Participant?,
        isMuted: Boolean
    ) {
    }

    override fun onLocalParticipantJoinedRoom(participantName: Participant) {
        lorlaNiaParticipantListener?.localParticipantJoined(participantName)
    }

    override fun onRemoteParticipantRaiseHandState(
        participant: Participant?,
        isHandRaised: Boolean
    ) {
    }

    override fun onParticipantLeft(participantName: Participant?) {
        lorlaNiaParticipantListener?.participantLeft(participantName)
    }

    /**
     * A clean disconnect and a lost connection both map to Disconnected. Any other reason is
     * ignored.
     */
    override fun onDisconnected(reason: Connector.ConnectorDisconnectReason) {
        if (reason === Connector.ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_Disconnected) {
            changeState(VidyoConnectorState.Disconnected)
        } else if (reason === Connector.ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_ConnectionLost) {
            changeState(VidyoConnectorState.Disconnected)
        }
    }

    /**
     * The fail reason is not passed on; the listener always gets the same fixed message.
     */
    override fun onFailure(errorReason: Connector.ConnectorFailReason) {
        changeState(VidyoConnectorState.Failure)
        lorlaNiaConnectionListener?.onErrorOccurred("Error in joining room.")
    }

    /**
     * Returns early once onDestroy has nulled the connector, so a late success does not mark a
     * torn-down call as started.
     */
    override fun onSuccess() {
        if (vidyoConnector == null) return
        changeState(VidyoConnectorState.Connected)
        vidyoConnector?.apply {
            // Each advanced option is sent in its own call as a single-key JSON string, after the
            // connection succeeds.
            setAdvancedOptions("{\"numPreferred\":1}")
            setAdvancedOptions("{\"maxCropping\":75}")
            setAdvancedOptions("{\"enableAutoReconnect\" : true}")
            setAdvancedOptions("{\"disableVideoOnLowBw\" : true}")
            setAdvancedOptions("{\"disableVideoOnLowBwAudioStreams\" : 3}")
        }

        // callStarted is posted to the UI thread. If activity is null it never runs, and
        // callHasStarted stays false.
        activity?.runOnUiThread(Runnable {
            callStarted()
        })
    }

    /**
     * Setting callHasStarted enables pause, resume, focus handling and the connectivity receiver's
     * hands-off behaviour. The listener then gets the pin and id from startMeeting, and audio
     * routing is applied again for the live call.
     */
    private fun callStarted() {
        callHasStarted = true
        LorlaNiaSdkManager.instance?.isCallInProgress = true
        lorlaNiaConnectionListener?.onJoinedRoom(meetingPin, meetingID)
        inCallVolume()
    }

    fun onStart() {

    }

    /**
     * The camera and microphone are restored first; the focus request then restores the speaker
     * and re-routes audio. Both steps do nothing before the call has started.
     */
    fun onResume() {
        resumeVideoCall()
        checkForAudioFocus()
    }

    /**
     * Only the camera is hidden in the background; microphone and speaker are not changed. Only
     * IllegalArgumentException is caught here.
     */
    fun onPause() {
        try {
            if (callHasStarted && vidyoConnector != null) {
                pauseCall()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
    Method to resume video call
     */
    private fun resumeVideoCall() {
        if (callHasStarted && vidyoConnector != null) {
            resumeCall()
        }
    }

    /**
    Method used to resume call
     */
    private fun resumeCall() {
        // The speaker is not touched here; checkForAudioFocus, called right after in onResume,
        // handles it.
        try {
            if (!isCameraMute) {
                vidyoConnector?.setCameraPrivacy(false)
            }
            if (!isMicMute) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }

        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
    Requests audio focus and restores the mic and speaker when it is granted
     */
    private fun checkForAudioFocus() {
        // Skipped during a phone call so that resuming the screen does not take focus back, and
        // skipped before connecting because there is nothing to unmute yet.
        if (isPhoneCallInProgress || !callHasStarted) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If audioFocusRequest is null the result is null, which never equals GRANTED, so
            // nothing below runs.
            val requestAudioFocus = audioFocusRequest?.let {  audioManager.requestAudioFocus(it) }
            if (requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                vidyoConnector?.apply {
                    if (!isMicMute)
                        vidyoConnector?.setMicrophonePrivacy(false)
                    if (!isEarPhoneMute)
                        vidyoConnector?.setSpeakerPrivacy(false)
                }
                inCallVolume()
            }
        } else {
            // The pre-26 request passes no listener, so focus changes on these versions are never
            // reported to onAudioFocusChangeListener.
            val requestAudioFocus = audioManager.requestAudioFocus(
                null,
                /* Use the voice call stream. */
                AudioManager.STREAM_VOICE_CALL, /* Request transient focus. */
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            if (requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (!isMicMute && vidyoConnector != null) vidyoConnector?.setMicrophonePrivacy(
                    false
                )
                if (!isEarPhoneMute && vidyoConnector != null) vidyoConnector?.setSpeakerPrivacy(
                    false
                )
                inCallVolume()
            }
        }

    }

    /**
     * Method to check if the camera is muted or not and set it accordingly
     */
    private fun checkMuteUnmuteCamera() {
        // Only enforces an existing camera mute, by setting privacy and hiding the preview again.
        // An unmuted camera is left alone.
        if (isCameraMute) {
            vidyoConnector?.setCameraPrivacy(true)
            vidyoConnector?.showPreview(false)
        }
    }

    /**
     * Method to end the vidyo video call
     */
    fun endVideoCall(activity: Activity) {

        // VidyoManager's end call needs the guest name. If guestName is null that step is skipped,
        // but onDestroy still runs.
        guestName?.let { vidyoManager.endVideoCall(activity, it) }
        onDestroy()
    }

    /**
     * Method to lifecycle to clear/stop stuff
     */
    private fun onDestroy() {
        try {
            // The abandon call must use the same request object that startMeeting passed to
            // requestAudioFocus.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(audioFocusRequest != null ) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
                }
            } else {
                audioManager.abandonAudioFocus(null)
            }
            audioManager.mode = AudioManager.MODE_NORMAL
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Each unregister has its own try, so a receiver that was never registered does not
            // stop the others from being removed.
            appContext?.unregisterReceiver(audioDeviceStateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            appContext?.unregisterReceiver(callReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            appContext?.unregisterReceiver(connectivityReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // stopBluetooth leaves speakerphone on; resetVar then returns the mute and speaker
            // flags to their defaults for a later call.
            stopBluetooth()
            resetVar()
            conferenceParticipantsManager = null
            // Devices are deselected and every listener is removed before disable, so no further
            // events reach VidyoManager or this object.
            vidyoConnector?.apply {
                selectLocalCamera(null)
                selectLocalMicrophone(null)
                selectLocalSpeaker(null)
                unregisterReconnectEventListener()
                unregisterRemoteWindowShareEventListener()
                unregisterRemoteCameraEventListener()
                unregisterLocalCameraEventListener()
                unregisterLocalSpeakerEventListener()
                unregisterLocalMicrophoneEventListener()
                unregisterParticipantEventListener()
            }
            vidyoManager.removeLocalSpeaker()
            vidyoConnector?.disable()
            // After this, a late onSuccess returns early, and a new initializeVidyoConnect would
            // build a fresh connector.
            vidyoConnector = null
            ConnectorPkg.setApplicationUIContext(null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Method to reset the variable to their default values
     */
    private fun resetVar() {
        // Only the user mute and speaker flags are reset; isAudioOnlyMode, isHeadSetConnected and
        // the retry count keep their values.
        isCameraMute = false
        isMicMute = false
        isEarPhoneMute = false
        isSpeakerOn = true
    }

    /**
     * Receiver that closes the screen when the network is lost before the call has started
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {

        /**
         * The screen is closed only when the network is gone before the call has started. After
         * that, connectivity changes are ignored here.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val isInternetAvailable = internetCheck(context)
            if (isInternetAvailable.not() && callHasStarted.not()) {
                forceCloseOnInternetNotAvailable()
            }
        }
    }

    /**
     * A null active network counts as offline, the same as a network that is present but not
     * connected.
     */
    private fun internetCheck(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * The toast uses the Activity as its context and is shown before the Activity finishes.
     */
    private fun forceCloseOnInternetNotAvailable() {
        Toast.makeText(
            activity,
            " Unable to reach server, please check your network connection",
            Toast.LENGTH_SHORT
        ).show()
        activity?.finish()
    }

    /**
     * Receiver class that listens to the phone call state
     */
    inner class CallReceiver : PhonecallReceiver() {

        /**
         * Ringing or dialling mutes both directions on the connector without changing the user's
         * flags, so the ended callbacks can restore the earlier state.
         */
        override fun onIncomingCallStarted(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = true
            vidyoConnector?.setMicrophonePrivacy(true)
            vidyoConnector?.setSpeakerPrivacy(true)
        }

        override fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = true
            vidyoConnector?.setMicrophonePrivacy(true)
            vidyoConnector?.setSpeakerPrivacy(true)
        }

        /**
         * When the phone call ends, only directions the user had not muted are reopened. Routing
         * is then reapplied, because the phone call may have changed the audio mode.
         */
        override fun onIncomingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            isPhoneCallInProgress = false
            if (!isMicMute) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
            if (!isEarPhoneMute) {
                vidyoConnector?.setSpeakerPrivacy(false)
            }
            inCallVolume()
        }

        override fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            isPhoneCallInProgress = false
            if (!isMicMute) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
            if (!isEarPhoneMute) {
                vidyoConnector?.setSpeakerPrivacy(false)
            }
            inCallVolume()
        }

        /**
         * A missed call also cleared the ringing mute, so it gets the same restore as an ended
         * call.
         */
        override fun onMissedCall(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = false
            if (vidyoConnector != null) {
                if (!isMicMute) {
                    vidyoConnector?.setMicrophonePrivacy(false)
                }
                if (!isEarPhoneMute) {
                    vidyoConnector?.setSpeakerPrivacy(false)
                }
            }
            inCallVolume()
        }
    }

    /**
     * Receiver class that listen to the bluetooth and wired headphone state
     */
    inner class AudioDeviceStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                if (action == Intent.ACTION_HEADSET_PLUG) {
                    // A state of 0 means unplugged and 1 means plugged. A missing extra gives -1,
                    // which is handled as unplugged.
                    val state = intent.getIntExtra("state", -1)
                    when (state) {
                        0 -> {
                            isHeadSetConnected = false
                            inCallVolume()
                        }
                        1 -> {
                            isHeadSetConnected = true
                            inCallVolume()
                        }
                        else -> {
                            isHeadSetConnected = false
                            inCallVolume()
                        }
                    }
                } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        -1
                    )
                    when (state) {
                        // The adapter turning off clears the headset flag and SCO after a 2000 ms
                        // delay. Other adapter states are ignored.
                        BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                            Handler(Looper.getMainLooper()).postDelayed({
                                isHeadSetConnected = false
                                audioManager.isBluetoothScoOn = false
                                audioManager.stopBluetoothSco()
                                inCallVolume()
                            }, 2000)
                        }
                    }
                } else if (action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                    // A new Bluetooth link waits 5000 ms, then clears all routes with
                    // resetBluetooth before turning SCO on and re-routing.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isHeadSetConnected = true
                        resetBluetooth()
                        audioManager.isBluetoothScoOn = true
                        audioManager.startBluetoothSco()
                        inCallVolume()
                    }, 5000)
                } else if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                    // A dropped Bluetooth link is handled like the adapter turning off, also after
                    // 2000 ms.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isHeadSetConnected = false
                        audioManager.isBluetoothScoOn = false
                        audioManager.stopBluetoothSco()
                        inCallVolume()
                    }, 2000)
                }
            }
        }
    }

    /**
     * Method to join vidyo room
     */
    private fun joinVidyoRoom() {
        // The participants manager is built on the same connector with this as its listener.
        // Connecting needs a guest name, which onFetchedPinRoomDetails supplies as "Guest" when it
        // is empty.
        if (initializeVidyoConnect()) {
            conferenceParticipantsManager =
                vidyoConnector?.let { ConferenceParticipantsManager(it, this, null) }
            guestName?.let { connectToVidyoRoom(it, roomUrl, roomKey, roomPIN) }
        }
    }

    /**
     * Creates the Vidyo connector and the manager that handles its events
     *
     * @return true when the connector is ready
     */
    private fun initializeVidyoConnect(): Boolean {
        // An existing connector is reused, so a second call does not initialize the package again
        // or re-register the listeners.
        val initialized = vidyoConnector
        if (initialized != null) {
            return true
        }
        // The UI context must be set before ConnectorPkg.initialize. A failed initialize returns
        // false without reporting an error to the listener.
        ConnectorPkg.setApplicationUIContext(activity)
        val isInitializeSuccessful = ConnectorPkg.initialize()
        if (!isInitializeSuccessful) {
            return false
        }
        try {
            // If activity is null, or file creation fails, the exception is caught, reported to the
            // connection listener, and the method returns false, so joinVidyoRoom does nothing.
            val myFile = File(
                activity!!.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "vidyo_logs.txt"
            )
            if (!myFile.exists()) {
                myFile.createNewFile()
            }
            // Built with no view, the tiles style, at most MAX_VIDEO_TILES tiles, an empty log
            // filter, and the log file path prepared above.
            vidyoConnector = Connector(
                null,
                Connector.ConnectorViewStyle.VIDYO_CONNECTORVIEWSTYLE_Tiles,
                MAX_VIDEO_TILES,
                "",
                myFile.path,
                0
            )
            // guestName is non-null on the loadFinalData path, because the empty case is replaced
            // with "Guest" before this runs.
            vidyoManager = VidyoManager(
                vidyoConnector!!,
                null,
                guestName!!
            )
            // A new connection starts with microphone and speaker unmuted, which matches the
            // default false values of the mute flags.
            vidyoConnector?.setMicrophonePrivacy(false)
            vidyoConnector?.setSpeakerPrivacy(false)

            // VidyoManager handles local camera, speaker and microphone events plus remote camera
            // and share events. This class receives only reconnect events. onDestroy removes each
            // of these registrations.
            vidyoConnector?.let {
                it.registerLocalCameraEventListener(vidyoManager)
                it.registerLocalSpeakerEventListener(vidyoManager)
                it.registerReconnectEventListener(this)
                it.registerLocalMicrophoneEventListener(vidyoManager)
                it.registerRemoteWindowShareEventListener(vidyoManager)
                it.registerRemoteCameraEventListener(vidyoManager)
            }
            return true
        } catch (e: Exception) {
            lorlaNiaConnectionListener?.onErrorOccurred("Error in joining room.")
            return false
        }
    }

    // Joins the room as a guest with the given display name; an empty pin is sent when none is set.
    private fun connectToVidyoRoom(
        displayName: String,
        roomUrl: String?,
        roomKey: String?,
        pin: String?
    ) {
        // This object is passed as the IConnect callback, so onSuccess, onFailure and
        // onDisconnected above report the result of this call.
        vidyoConnector?.connectToRoomAsGuest(
            roomUrl, displayName, roomKey,
            if (TextUtils.isEmpty(pin)) "" else pin, this
        )
    }

    /**
     * Method to call the api to fetch the vidyo connector data from the server
     * @param mId - meeting id
     * @param mPin - pin id
     * @param guestName - guest name
     */
    private fun fetchRoomDetailsFromPin(mId: String?, mPin: String?, guestName: String?) {
        val createRoomRequestWithPin = CreateRoomRequestWithPin(mId, mPin, guestName)
        // If apiService is null, no request is made and no retry is scheduled, so the join stops
        // silently.
        val roomDetails = NetworkManager.apiService?.getRoomDetails(null, createRoomRequestWithPin)
        roomDetails?.enqueue(object : Callback<RoomDetailsWithPinResponse> {
            override fun onResponse(
                call: Call<RoomDetailsWithPinResponse?>,
                response: Response<RoomDetailsWithPinResponse?>
            ) {
                val body: RoomDetailsWithPinResponse? = response.body()
                // Only HTTP 200 with a parsed body counts as success. Any other code, an empty
                // body, or a transport failure goes to retryForCallDetails.
                if (response.code() == 200 && body != null) {
                    onFetchedPinRoomDetails(body)
                } else {
                    retryForCallDetails()
                }
            }

            override fun onFailure(call: Call<RoomDetailsWithPinResponse?>, t: Throwable) {
                retryForCallDetails()
            }
        })
    }


    /**
     *  Method to make retry for api call - fetchRoomDetailsFromPin
    */
    private fun retryForCallDetails() {
        // The sleep runs on a new thread so the callback thread is not blocked. Example: failures
        // at counts 0, 1 and 2 each wait 1.5 s and refetch, raising the count to 3; the fourth
        // failure calls fetchingRoomDetailsFailed, for four requests in total.
        val thread = Thread {
            try {
                if (fetchRoomDetailsRetryCount < 3) {
                    Thread.sleep(1500)
                    fetchRoomDetailsRetryCount += 1
                    fetchRoomDetailsFromPin(meetingID, meetingPin, guestName)
                } else {
                    fetchingRoomDetailsFailed()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        thread.start()
    }

    /**
     * Method called when api to fetch the vidyo connector details is succeeded
     */
    private fun onFetchedPinRoomDetails(body: RoomDetailsWithPinResponse) {
        // All three values are null when the response has no roomDetailsWithPin; they are still
        // passed to the guest connect call.
        roomUrl = body.roomDetailsWithPin?.roomUrl
        roomKey = body.roomDetailsWithPin?.roomKey
        roomPIN = body.roomDetailsWithPin?.vPin
        if (TextUtils.isEmpty(guestName)) {
            guestName = "Guest"
        }
        loadFinalData()
    }

    /**
     * Method called when api fails to fetch the vidyo connector data
     */
    private fun fetchingRoomDetailsFailed() {

    }

    /**
     * Method to start the vidyo call on calling the api successfully and receiving the vidyo connector details
     */
    private fun loadFinalData() {
        // The screen is kept on for the whole call. No shown code clears this flag; it ends with
        // the window.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        startVidyoCall()
        isFront = true
    }

    /**
     * Method to start the join vidyo room api call
     */
    private fun startVidyoCall() {
        // Routing is applied again after the join is started so that the audio mode is set for the
        // call.
        joinVidyoRoom()
        inCallVolume()
    }

    /**
     * The flag is stored first so that later focus and phone-call restores respect the user's
     * choice, then the change is sent to VidyoManager.
     */
    fun micMuteUnmute(guestName: String, isMicMuted: Boolean) {
        isMicMute = isMicMuted
        vidyoManager.micMuteUnmute(guestName, isMicMuted,null)
    }

    fun muteSelfView(mute: Boolean) {
        vidyoManager.muteSelfView(mute)
    }

    private fun resetCam() {
        if (!isCameraMute) {

            vidyoConnector?.setCameraPrivacy(false)
            isCameraMute = false
            if (isSelfMuteCamera) {
                vidyoConnector?.showPreview(false)
            } else {
                vidyoConnector?.showPreview(true)
            }
        } else {
            vidyoConnector?.showPreview(false)
        }
    }

    /**
     * Only the camera is hidden; resumeCall later reopens it unless the user muted it.
     */
    private fun pauseCall() {
        try {
            vidyoConnector?.setCameraPrivacy(true)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    fun switchCamera() {
        vidyoManager.switchCamera()
    }

    fun setSpeakerState(isSpeakerOn: Boolean) {
        vidyoManager.setSpeakerState(isSpeakerOn)
    }

    /**
     * Method to start the video call executed internally
     * @param meetingId - meeting id
     * @param pin - pin
     * @param name - guest name
     * @param context - activity context
     */
    fun startMeeting(meetingId: String, pin: String?, name: String?, context: Context) {
        // context must be an Activity; the cast on the next lines throws ClassCastException
        // otherwise, after the earlier fields are already set.
        appContext = context
        meetingID = meetingId
        meetingPin = pin
        guestName = name
        activity = context as Activity
        lorlaNiaConnectionListener = LorlaNiaSdkManager.instance?.lorlaNiaConnectionListener
        lorlaNiaParticipantListener = LorlaNiaSdkManager.instance?.lorlaNiaParticipantListener
        // The AudioManager is stored for inCallVolume, the receivers and onDestroy; it has to be
        // set before any of them run.
        audioManager = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

             // Delayed gain is accepted, so a deferred grant reaches onAudioFocusChangeListener
             // later as AUDIOFOCUS_GAIN.
             audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                .build()
            if(audioFocusRequest != null ) {
               audioManager.requestAudioFocus(audioFocusRequest!!)
            }
        } else {
            // Before API 26, focus is requested on the music stream with transient gain and no
            // listener; checkForAudioFocus later asks again on the voice-call stream.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        callReceiver = CallReceiver()
        audioDeviceStateReceiver = AudioDeviceStateReceiver()
        // Each registration has its own try, so a failure in one receiver does not stop the next
        // from being registered.
        try {
            val deviceFilter = IntentFilter()
            deviceFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            deviceFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            deviceFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            deviceFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            appContext?.registerReceiver(audioDeviceStateReceiver, deviceFilter)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val deviceFilter = IntentFilter()
            deviceFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            appContext?.registerReceiver(callReceiver, deviceFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            connectivityReceiver = ConnectivityReceiver()
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            appContext?.registerReceiver(connectivityReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Routing is set up once before joining; later device, phone and focus events call
        // inCallVolume again.
        inCallVolume()
        // Starts the chain: server response, then onFetchedPinRoomDetails, loadFinalData,
        // joinVidyoRoom, and finally onSuccess.
        fetchRoomDetailsFromPin(meetingId, meetingPin, guestName)
    }

    /**
     * After a rotation or other configuration change, an existing camera mute is applied again.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        isPinch = true
        checkMuteUnmuteCamera()
    }

    /**
     * Volume keys adjust the music stream on key down only. Every path returns true, so the caller
     * treats all key events as consumed.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        val audioManager =
            appContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager?.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI
                    )
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager?.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI
                    )
                }
                return true
            }
        }
        return true
    }

    /**
     * Method to make the user view switch to screen share form camera view and create it's frame
     * @param isStart - true  - for screen share
     *                  false - for camera preview
     * @param pinData - Intent Data for the screenshare
     * @param mMediaProjectionManager - MediaProjectionManager for thew screeshare
     */
    fun startScreenShare(
        isStart: Boolean,
        pinData: Intent,
        mMediaProjectionManager: MediaProjectionManager?
    ) {
        // Needs the activity stored by startMeeting and a VidyoManager created by a successful
        // join.
        vidyoManager.localScreenShare(isStart, activity!!,
            pinData, mMediaProjectionManager)
    }

    /**
     * Clears SCO, speakerphone and the wired flag together, so the next step starts from no active
     * route.
     */
    private fun resetBluetooth() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    @SuppressLint("WrongConstant")
    internal fun inCallVolume() {
        try {
            // && binds tighter than ||, so this is true when a headset profile is connected, or
            // when SCO is both available off-call and already on.
            if (isBluetoothHeadsetConnected() || audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn) {
                if (isSpeakerOn && !isHeadSetConnected) {
                    stopBluetooth()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                } else {
                    resetBluetooth()
                    // SCO is turned on only after the reset has had 1000 ms to take effect.
                    Handler(Looper.getMainLooper()).postDelayed({
                        audioManager.isSpeakerphoneOn = false
                        audioManager.isBluetoothScoOn = true
                        audioManager.startBluetoothSco()
                    }, 1000)
                }
            } else {
                // With a wired headset, the loudspeaker is chosen only if the speaker is requested
                // and no headset is flagged; otherwise speaker and SCO are turned off so audio
                // stays on the wire.
                if (audioManager.isWiredHeadsetOn) {
                    if (isSpeakerOn && !isHeadSetConnected) {
                        stopBluetooth()
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.isBluetoothScoOn = false
                        audioManager.isWiredHeadsetOn = false
                        audioManager.isSpeakerphoneOn = true
                    } else {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = false
                    }
                } else {
                    // With no headset of either kind, isSpeakerOn alone decides between
                    // loudspeaker and earpiece.
                    if (isSpeakerOn) {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetooth()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isWiredHeadsetOn = false
                        audioManager.isSpeakerphoneOn = true
                    } else {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Method to stop the bluetooth and start the normal functioning as without bluetooth
     */
    private fun stopBluetooth() {
        // Ends SCO and forces speakerphone on. It is used both for loudspeaker routing and for
        // teardown in onDestroy.
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isWiredHeadsetOn = false
        audioManager.isSpeakerphoneOn = true
    }

    /**
     * Method to close the camera
     */
    private fun closeCamera() {
        // In audio-only mode the camera is stopped without setting isCameraMute, so switching the
        // mode off can turn it back on.
        if (!isAudioOnlyMode) isCameraMute = true
        guestName?.let { stopVideo(it) }
    }

    /**
     * Method to open the camera
     */
    private fun openCamera() {
        // Clears the camera mute and starts video, keeping the self-view state from
        // isSelfMuteCamera.
        isCameraMute = false
        guestName?.let { startVideo(isSelfMuteCamera, it) }
    }

    /**
     * Method to stop the video
     * @param guestName
     */
    fun stopVideo(guestName: String) {
        vidyoManager.muteCamera(guestName,null)
    }

    /**
     * Method to start the video
     * @param isSelfMute - if the "self" is muted
     * @param guestName
     */
    fun startVideo(isSelfMute: Boolean, guestName: String) {
        vidyoManager.unMuteCamera(isSelfMute,guestName,null)
    }

    /**
     * Method to start audio only mode and close the camera
     */
    fun switchToAudioOnlyMode() {
        // The flag is set before closeCamera, so closing for audio-only is not recorded as a user
        // mute. A camera the user already muted is left as it is.
        isAudioOnlyMode = true
        if (!isCameraMute) closeCamera()
        vidyoManager.audioOnlyMode(true)
    }

    /**
     * Method to stop audio only mode and open the camera
     */
    fun switchOffAudioOnlyMode() {
        // Reopens the camera only if the user had not muted it. For example, mute the camera,
        // switch audio-only on and then off: isCameraMute is still true, so the camera stays off.
        isAudioOnlyMode = false
        if (!isCameraMute) openCamera()
        vidyoManager.audioOnlyMode(false)
    }

    override fun onVideoFrameClicked() {

    }

    override fun onVideoFrameMovedLeft() {

    }

    override fun onVideoFrameMoved() {

    }

    /**
     * True only when a Bluetooth adapter exists, is enabled, and reports the headset profile as
     * connected; getDefaultAdapter returns null on devices without Bluetooth.
     */
    private fun isBluetoothHeadsetConnected(): Boolean {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled
                && mBluetoothAdapter.getProfileConnectionState(
            BluetoothHeadset.HEADSET
        ) == BluetoothHeadset.STATE_CONNECTED
    }


}
