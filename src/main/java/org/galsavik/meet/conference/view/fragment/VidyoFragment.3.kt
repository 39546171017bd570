package org.galsavik.meet.conference.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vidyo.VidyoClient.Connector.Connector
import com.vidyo.VidyoClient.Connector.ConnectorPkg

import java.io.File
import org.galsavik.meet.R
import org.galsavik.meet.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.meet.common.customview.ProgressAnimDialog
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.screenShare.ScreenShareViewModel
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager

/**
 * DEPRECATION covers AudioManager routing calls such as startBluetoothSco and isWiredHeadsetOn.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener,
    IVideoFrameListener, Connector.IRegisterReconnectEventListener,
    GuestLoginAPIService.GuestLoginAPIResponseListener {

    private var vidyoConnector: Connector? = null
    internal var activity: AppCompatActivity? = null

    private val MAX_VIDEO_TILES: Int
    private var vidyoFrameLayout: FrameLayout? = null
    private var mainLLayout: FrameLayout? = null

    private lateinit var vidyoManager: VidyoManager
    lateinit var screenShareViewModel: ScreenShareViewModel
    private lateinit var participantViewModel: ParticipantViewModel

    private lateinit var audioManager: AudioManager

    private var audioBottomSheetDialog: BottomSheetDialog? = null
    internal var audioSheetView: View? = null
    private var audioDeviceSelectedView: ImageView? = null
    private var audioSpeakerSelectedView: ImageView? = null
    private var audioOffSelectedView: ImageView? = null
    private var audioDeviceView: ImageView? = null
    private var audioSpeakerView: ImageView? = null
    private var audioOffView: ImageView? = null
    private var audioTextView: TextView? = null

    private var moreBottomSheetDialog: BottomSheetDialog? = null

    internal var endCallDialog: ProgressAnimDialog? = null

    private var audioOnlyModeLayout: LinearLayout? = null
    private var audioOnlyImageView: ImageView? = null

    private var flipBtn: LinearLayout? = null
    private var selfMuteToggle: LinearLayout? = null
    private var shareDetails: LinearLayout? = null

    private var screenShareLayout: LinearLayout? = null
    private var screenShareImageView: ImageView? = null

    private var switchCameraImageView: ImageView? = null
    private var selfViewImageView: ImageView? = null
    private var screenShareTextView: TextView? = null
    internal var isHeadSetConnected = false

    private var countDownLayoutTimer: CountDownTimer? = null

    private var isSpeakerOn = false
    private var isPinch = false

    private var guestName: String? = null
    private var showParticipantIcon: Boolean? = null
    private var showVidyoParticipantList: Boolean? = null
    private var raiseHandLayout: LinearLayout? = null
    private var raiseHandText: TextView? = null
    private var raiseHandImageView: ImageView? = null

    private var appContext: Context? = null

    private var showAudioOnlyMode = false
    private var showScreenShare = false

    private var selfViewTextView: TextView? = null

    private var shareDetailsIcon = false

    //CountDownTimer
    private fun hideViewWithTimer() {

        // Cancelling the running timer first makes each call restart the full 10-second window
        // instead of stacking timers.
        if (null != countDownLayoutTimer) {
            countDownLayoutTimer?.cancel()
        }
        // The timer runs for 10000 ms with 1000 ms ticks, but only onFinish acts: after 10 s it
        // hides mainLLayout and sets isPinch.
        countDownLayoutTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                isPinch = true
                mainLLayout?.visibility = View.GONE
            }
        }.start()
    }

    @SuppressLint("WrongConstant")
    internal fun inCallVolume() {
        try {
            // Without a Bluetooth headset, and without SCO both available and on, routing goes to
            // the wired headset or the built-in speaker. Otherwise it falls through to the
            // Bluetooth handling below.
            if (!isBluetoothHeadsetConnected() && !(audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn)) {
                if (audioManager.isWiredHeadsetOn) {
                    // With a wired headset plugged in, the speaker wins only while
                    // isHeadSetConnected is false. Otherwise audio stays on the headset with SCO
                    // stopped.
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
                    // Returning here keeps the Bluetooth branch below from overriding the
                    // wired-headset route.
                    return
                } else {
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
                    // Returning here keeps the built-in route from being followed by the Bluetooth
                    // steps below.
                    return
                }
            }
            // The speaker beats Bluetooth only when isSpeakerOn is set and isHeadSetConnected is
            // false. Every other case restarts SCO.
            if (isSpeakerOn && !isHeadSetConnected) {
                stopBluetooth()
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            } else {
                resetBluetooth()
                // The speakerphone-off and SCO-on steps run one second after resetBluetooth, on
                // the main thread. Nothing cancels this post, so it still runs if the route
                // changes during that second.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    audioManager.isSpeakerphoneOn = false
                    audioManager.isBluetoothScoOn = true
                    audioManager.startBluetoothSco()
                }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initializeVidyoConnect(): Boolean {

        // Repeat calls return true at once, so the ViewModels, VidyoManager and listeners are set
        // up only once per connector.
        if (vidyoConnector != null)
            return true

        // Initialize the VidyoConnector
        ConnectorPkg.setApplicationUIContext(activity)
        // ConnectorPkg.initialize must succeed before a Connector can be built. If it fails, the
        // method returns false and nothing else is set.
        if (ConnectorPkg.initialize()) {
            // Construct the VidyoConnector object handling UI events
            try {
                val logDirPath = activity!!.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                val logFile = File(logDirPath, "vidyo_logs.txt")

                // An existing log file is reused, and a new one is created only when none exists.
                if (!logFile.exists()) {
                    logFile.createNewFile() // Create the file if it doesn't exist
                }

                // Specify log file
                vidyoConnector = Connector(
                    vidyoFrameLayout,
                    Connector.ConnectorViewStyle.VIDYO_CONNECTORVIEWSTYLE_Tiles,
                    MAX_VIDEO_TILES,
                    "",  // No log filters
                    logFile.getPath(),  // Log the output in a file in a specified path
                    0
                )

                vidyoManager = VidyoManager(vidyoConnector!!, vidyoFrameLayout!!, guestName)
                // ViewModelProvider(this) scopes both ViewModels to this fragment, so they survive
                // configuration changes but not the fragment itself.
                screenShareViewModel = ViewModelProvider(this)[ScreenShareViewModel::class.java]
                vidyoManager.screenShareViewModel(screenShareViewModel)
                // Vidyo SDK version
                val versionString = "Vidyo sdk version = " + vidyoConnector?.version
                participantViewModel = ViewModelProvider(this)[ParticipantViewModel::class.java]
                // Set Microphone mute state and register event handlers
                vidyoConnector?.setMicrophonePrivacy(false)
                // These listeners are registered once per connector, because the early return
                // above skips this block when the connector already exists.
                vidyoConnector?.apply {
                    registerLocalCameraEventListener(vidyoManager)
                    registerLocalSpeakerEventListener(vidyoManager)
                    registerReconnectEventListener(this@VidyoFragment)
                    registerLocalMicrophoneEventListener(vidyoManager)
                    registerRemoteWindowShareEventListener(vidyoManager)
                }
            } catch (e: Exception) {
                // Any exception during construction, log-file creation or listener registration is
                // reported only as a false return.
                val vidyoManagerInitError = "Connector Construction failed + ${e.message}"
                return false
            }

        } else {

            // Initialize failed
            return false
        }
        return true
    }

    private fun initiateAudioBottomWindow() {
        // appContext must already be set. A null value throws here.
        audioBottomSheetDialog = BottomSheetDialog(appContext!!)
        audioSheetView = layoutInflater.inflate(R.layout.audio_options, null)
        audioBottomSheetDialog!!.setContentView(audioSheetView!!)
        val bottom_sheet_audio_device =
            audioSheetView!!.findViewById<LinearLayout>(R.id.bottom_sheet_audio_device)
        val bottom_sheet_audio_speaker =
            audioSheetView!!.findViewById<LinearLayout>(R.id.bottom_sheet_audio_speaker)
        val bottom_sheet_audio_off =
            audioSheetView!!.findViewById<LinearLayout>(R.id.bottom_sheet_audio_off)
        audioDeviceSelectedView =
            audioSheetView!!.findViewById<ImageView>(R.id.audio_device_selected)
        audioSpeakerSelectedView =
            audioSheetView!!.findViewById<ImageView>(R.id.audio_speaker_selected)
        audioOffSelectedView = audioSheetView!!.findViewById<ImageView>(R.id.audio_off_selected)
        bottom_sheet_audio_device.setOnClickListener(this)
        bottom_sheet_audio_speaker.setOnClickListener(this)
        bottom_sheet_audio_off.setOnClickListener(this)
        audioDeviceView = audioSheetView!!.findViewById<ImageView>(R.id.img_audio_device)
        audioSpeakerView = audioSheetView!!.findViewById<ImageView>(R.id.img_audio_speaker)
        audioOffView = audioSheetView!!.findViewById<ImageView>(R.id.img_audio_off)
        audioTextView = audioSheetView!!.findViewById<TextView>(R.id.text_audio_device)
        val bottomSheet =
            audioBottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material dialog's sheet container. Forcing STATE_EXPANDED
        // shows every option without dragging.
        if (null != bottomSheet) {
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    internal fun initiateEndCallDialog() {
        try {
            // The dismiss callback checks for null and for an already-hidden dialog. Failures to
            // show go to LorlaNiaExceptionHandler instead of being thrown.
            endCallDialog = ProgressAnimDialog.show(
                appContext,
                getString(R.string.loading),
                true
            ) { dialog ->
                if (endCallDialog != null && endCallDialog!!.isShowing) {
                    endCallDialog!!.dismiss()
                }

            }
        } catch (ex: Exception) {
            LorlaNiaExceptionHandler.handle(ex)
        }
    }


    private fun initiateMoreBottomWindow() {
        moreBottomSheetDialog = BottomSheetDialog(appContext!!)
        val moreSheetView: View = layoutInflater.inflate(R.layout.more_options, null)
        moreBottomSheetDialog?.setContentView(moreSheetView)

        flipBtn = moreSheetView?.findViewById<LinearLayout>(R.id.control_flipCamBtn)
        selfMuteToggle = moreSheetView?.findViewById<LinearLayout>(R.id.control_mute_selfView)
        shareDetails = moreSheetView?.findViewById<LinearLayout>(R.id.shareDetails)
        // Share details is made visible only when shareDetailsIcon is set. Otherwise the layout
        // keeps its default visibility.
        if (shareDetailsIcon && shareDetails != null) {
            shareDetails?.visibility = View.VISIBLE
        }
        shareDetails?.setOnClickListener(this)
        audioOnlyModeLayout = moreSheetView?.findViewById<LinearLayout>(R.id.audioOnlyMode)
        // Audio-only mode is hidden unless showAudioOnlyMode is set.
        if (!showAudioOnlyMode && audioOnlyModeLayout != null) {
            audioOnlyModeLayout!!.visibility = View.GONE
        }
        audioOnlyModeLayout?.setOnClickListener(this)
        audioOnlyImageView = moreSheetView?.findViewById<ImageView>(R.id.img_audioOnlyMode)
        //Share Screen
        screenShareLayout = moreSheetView?.findViewById<LinearLayout>(R.id.shareScreen)
        screenShareImageView = moreSheetView?.findViewById<ImageView>(R.id.img_shareScreen)
        // Screen share becomes visible only when showScreenShare is set.
        if (showScreenShare && screenShareLayout != null) {
            screenShareLayout!!.visibility = View.VISIBLE
        }
        screenShareLayout?.setOnClickListener(this)
        // Raise Hand
        raiseHandLayout = moreSheetView?.findViewById<LinearLayout>(R.id.raiseHand)
        raiseHandText = moreSheetView?.findViewById<TextView>(R.id.text_raiseHand)
        raiseHandImageView = moreSheetView?.findViewById<ImageView>(R.id.img_raise_hand)
        // Raise hand is shown only when both flags are true. A null flag counts as false, so the
        // layout keeps its default visibility.
        if (showVidyoParticipantList == true && showParticipantIcon == true) {
            if (null != raiseHandLayout) {
                raiseHandLayout?.visibility = View.VISIBLE
            }
        }
        raiseHandLayout?.setOnClickListener(this)
        // ~Raise Hand
        flipBtn?.setOnClickListener(this)
        selfMuteToggle?.setOnClickListener(this)
        switchCameraImageView = moreSheetView?.findViewById<ImageView>(R.id.img_switch_camera)
        selfViewImageView = moreSheetView?.findViewById<ImageView>(R.id.img_selfview)
        selfViewTextView = moreSheetView?.findViewById<TextView>(R.id.text_selfview)
        screenShareTextView = moreSheetView?.findViewById<TextView>(R.id.text_shareScreen)
        val bottomSheet =
            moreBottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // As with the audio sheet, the sheet opens fully expanded so all options are reachable.
        if (null != bottomSheet) {
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

}
