package org.galsavik.sdk.conference.view.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import io.agora.rtc.RtcEngine
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantViewModelFactory
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.AgoraSdkManager
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventFactory
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import unnamed.CallCallbacks
import unnamed.SdkManagerRef
import unnamed.StringResources
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService,
    CallCallbacks {

    /*
     * Screen Share related objects
     */
    private var screenShareManager: ShareManager? = null

    internal var fragmentActivity: FragmentActivity? = null

    internal lateinit var mCompositeAdapter: CompositeAdapter

    /**
     * A null value skips the SDK camera mute and unmute calls.
     */
    private var showVidyoParticipantList: Boolean? = null

    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener
    private var progressDialog: ProgressAnimDialog? = null
    private var lorlaNiaID: String? = null
    private var roomID: String? = null
    private var roomPin: String? = null
    private lateinit var participantViewModel: ParticipantsViewModel

    private lateinit var audioManager: AudioManager
    private var roomDetailsErorDialog: AlertDialog? = null
    private var guestJWToken: String? = null
    private var appContext: Context? = null
    private var isClientSTB: Boolean = false
    private var isAudioOnlyMode = false
    private lateinit var Params: RoomConfig
    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    /**
     * Assigned only in startAgoraCall.
     */
    private lateinit var agoraSdkManager: SdkManagerRef<out ConferenceSdkManager>
    private var conferenceSdk: ConferenceSdkManager? = null
    private lateinit var rtcEngine: RtcEngine
    private var agoraAppID: String? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var handler: Handler? = null
    private var isCameraMute = false
    private var isHideSelfView = false
    /**
     * Cleared whenever the room details error dialog is shown.
     */
    private var isRoomDetailsValid = false


    /**
     * Shows a non-cancelable error dialog about the room details.
     * The positive button closes the activity and reports the click to the connection listener.
     */
    private fun showRoomDetailsErrorDialog(message: String, positiveButtonText: String) {
        // The room is marked invalid as soon as the error is reported, whether or not the dialog
        // shows.
        isRoomDetailsValid = false
        var listener: DialogInterface.OnClickListener? =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                        // The progress dialog and this dialog are closed before the activity
                        // finishes, and the listener is told last.
                        dialog.dismiss()
                        fragmentActivity?.finish()
                        lorlaNiaConnectionListener.onErrorCTAClicked()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        if (progressDialog != null) {
                            if ((progressDialog as ProgressAnimDialog).isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                    }
                }
            }
        val r = Rect()
        var window: Window? = fragmentActivity?.getWindow()
        if (window != null) {
            val view: View? = window.getDecorView()
            if (view != null) {
                view.getWindowVisibleDisplayFrame(r)
            }
        }
        var builder: AlertDialog.Builder? = AlertDialog.Builder(appContext)
        // If fragmentActivity is null, no dialog is shown and roomDetailsErorDialog keeps its old
        // value.
        fragmentActivity?.runOnUiThread {
            var alertDialog = builder!!.setMessage(message)
                .setPositiveButton(positiveButtonText, listener).setCancelable(false).show()
            // Kept so the dialog can be reached after it is shown.
            roomDetailsErorDialog = alertDialog
        }
    }

    private fun showStopShareScreenWarningDialog() {
        val builder = AlertDialog.Builder(fragmentActivity)
        builder.setTitle(getString(StringResources.share_screen_title))
        // Display a message on alertDialog
        builder.setMessage(getString(StringResources.stop_share_screen_title))

        // Set the alert dialog Positive Button
        builder.setPositiveButton(getString(StringResources.stop_share_title))
        { dialog, which ->
            // User clicked the stop share button
            stopSharing()
            lorlaNiaScreenShareListener?.onShareScreenStop()
            handleToastMessages(
                "ShowShortToast",
                getString(StringResources.you_stopped_sharing_screen)
            )
            // The share button is reset on the UI thread after the listener has been told that
            // sharing stopped.
            fragmentActivity?.runOnUiThread {
                getMoreOptionBinding().shareScreenIcon.setSelected(false)
                getMoreOptionBinding().shareScreenIcon.setActivated(false)
                getMoreOptionBinding().shareScreenLabel.setText(getString(StringResources.share_screen))
            }
            dialog.dismiss()
        }
        // Set the alert dialog Negative Button
        builder.setNegativeButton("Close")
        { dialog, which ->
            // If user clicks close then the dialog box is dismissed.
            dialog.dismiss()
        }
        // Create the Alert dialog
        val alertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }

    /**
     * muteSelfView gets true exactly when isCameraMute equals isHideSelfView. The local camera is
     * enabled only when the camera is unmuted and the self view is not hidden. Both flags must be
     * current before this runs.
     */
    private fun showVideoMode() {
        if (!isCameraMute) {
            if (!isHideSelfView) {
                muteSelfView(true)
                mCompositeAdapter.enableLocalCamera = true
            } else {
                muteSelfView(false)
                mCompositeAdapter.enableLocalCamera = false
            }
        } else {
            mCompositeAdapter.enableLocalCamera = false
            if (!isHideSelfView) {
                muteSelfView(false)
            } else {
                muteSelfView(true)
            }
        }
    }


    // Shows a non-cancelable loading dialog while connecting
    private fun showWaitingConnectToClassDialog() {
        // The callback may fire before progressDialog is assigned, so the null check covers that.
        // Dismiss failures are passed to LorlaNiaExceptionHandler.
        progressDialog = ProgressAnimDialog.show(
            appContext, getString(StringResources.loading),
            false
        ) { dialog ->
            try {
                if (progressDialog != null) {
                    if ((progressDialog as ProgressAnimDialog).isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
            } catch (ex: Exception) {
                LorlaNiaExceptionHandler.handle(ex)
            }
        }
    }

    /**
     * Order matters. The view model gets room details before the participants manager wraps it,
     * and the SDK gets rtcEngine before connectToRoom. rtcEngine and appContext must be set first,
     * or this throws.
     */
    private fun startAgoraCall() {
        handler = Handler(Looper.getMainLooper())
        participantViewModel =
            ViewModelProvider(this, ParticipantViewModelFactory(guestJWToken, requireContext()))
                .a(ParticipantsViewModel::class.java)
        participantViewModel.setRoomDetails(lorlaNiaID, roomID, roomPin)
        conferenceParticipantsManager = ConferenceParticipantsManager(participantViewModel)
        agoraSdkManager = AgoraSdkManager(conferenceParticipantsManager!!)
        var conferenceSdkManager: ConferenceSdkManager? = agoraSdkManager.value
        conferenceSdk = conferenceSdkManager
        conferenceSdk?.setUpAgoraSDKManager(appContext!!, rtcEngine, this)
        // This fragment becomes the message event service before the room connection starts.
        MessageEventFactory.setMessageEventService(this)
        conferenceSdkManager?.connectToRoom(Params)
        if (isClientSTB) {
            setUpCompositeLayoutForExternal()
        } else {
            // A null showVidyoParticipantList counts as false, so the list is fetched only when it
            // is explicitly true.
            if (showVidyoParticipantList == true) {
                getLorlaNiaParticipantList()
            }
            setUpCustomLayout()
        }
        setLayoutTouchListener()
        // screenShareManager is created only here, so stopSharing must not run before
        // startAgoraCall.
        screenShareManager = ShareManager(fragmentActivity)
        screenShareManager?.setShareListener(this)
    }


    /** Starts Bluetooth. */
    private fun startBluetooth() {
        // SCO is started before routing is switched to it and away from the speaker and wired
        // headset.
        audioManager.startBluetoothSco()
        // Enable Bluetooth SCO(Synchronous Connection Oriented) to record audio from a Bluetooth
        // device's microphone if it supports Hands-Free profile.
        audioManager.setBluetoothScoOn(true)
        // Route audio away from the speakerphone.
        audioManager.setSpeakerphoneOn(false)
        // Turn off wired headset routing.
        audioManager.setWiredHeadsetOn(false)
    }

    /**
     * Unmutes the local camera and shows the self preview unless it is hidden.
     */
    private fun startVideo(enabled: Boolean, id: String) {
        // While showVidyoParticipantList is null, the SDK unmute is skipped, but the local preview
        // below is still updated.
        if (showVidyoParticipantList != null) {
            conferenceSdk?.unMuteCamera(
                enabled,
                id, participantViewModel, showVidyoParticipantList!!
            )
        }
        if (isAgoraMediaEngine()) {
            // The self preview follows isHideSelfView, but the camera is always enabled, even when
            // the preview is hidden.
            mCompositeAdapter.showSelfPreview = !isHideSelfView
            // start camera if it is not initialize
            if (!mCompositeAdapter.enableLocalCamera) {
                mCompositeAdapter.enableLocalCamera = true
            }
        }
    }

    /* Start Vidyo Call*/
    private fun startVidyoCall() {
        // Only STB clients create an RTM client. Without agoraAppID neither engine is created, but
        // the call volume is still set.
        if (isClientSTB) {
            if (agoraAppID != null) {
                createRtcEngine(agoraAppID!!)
            }
            if (agoraAppID != null) {
                createRtmClient(agoraAppID!!)
            }
        } else {
            if (agoraAppID != null) {
                createRtcEngine(agoraAppID!!)
            }
        }
        inCallVolume()
    }

    /** Stops Bluetooth. */
    private fun stopBluetooth() {
        // Stop Bluetooth Synchronous Connection Oriented (SCO) to stop recording audio from a
        // Bluetooth device's microphone.
        audioManager.stopBluetoothSco()
        // SCO is stopped before its flag is cleared, and output is then forced to the
        // speakerphone.
        audioManager.setBluetoothScoOn(false)
        // Turn off wired headset routing.
        audioManager.setWiredHeadsetOn(false)
        // Pin audio output to Speakerphone.
        audioManager.setSpeakerphoneOn(true)
    }


    private fun stopSharing() {
        if (isShareScreenInProgress()) {
            if (isAgoraMediaEngine()) {
                // The status flag is updated first, then a separate read sends the "stop" event.
                // Each step is skipped if the local participant is absent or not a JioParticipant.
                val localParticipant = participantViewModel.getLocalParticipant().value
                if (null != localParticipant && localParticipant is JioParticipant) {
                    val jioParticipant = localParticipant
                    participantViewModel.updateScreenSharingStatus(jioParticipant, false)
                }
                val value1 = participantViewModel.getLocalParticipant().value
                if (null != value1 && value1 is JioParticipant) {
                    val jioParticipant = value1
                    participantViewModel.screenShareStartStop(
                        "stop",
                        jioParticipant
                    )
                }
            }
            // This runs for every media engine once a share is in progress. The participant
            // updates above are sent only on Agora.
            screenShareManager!!.requestStopShare()
        }
    }

    private fun stopVideo(id: String) {
        // mute local broadcaster video
        if (showVidyoParticipantList != null) {
            conferenceSdk?.muteCamera(id, participantViewModel, showVidyoParticipantList!!)
        }
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.showSelfPreview = false
        }
    }

    /**
     * Switches the camera between front and back.
     */
    private fun switchCamera() {
        conferenceSdk?.switchCamera()
    }

    private fun switchClientRole(params: RoomConfig, switchRole: Boolean, oldClientRole: SdkParticipant) {
        conferenceSdk?.switchClientRole(params, switchRole)
        // A false switchRole also tells the layout that the old participant left speaker mode,
        // after the SDK has switched.
        if (!switchRole) {
            onParticipantLeftSpeakerMode(oldClientRole)
        }
    }

    // Leaves audio-only mode and restores the video layout
    private fun switchOffAudioOnlyMode() {
        isAudioOnlyMode = false
        mCompositeAdapter.isAudioOnlyMode = false
        getMainLayoutBinding().audioOnlyControls?.audioOnlyButton?.setSelected(false)
        getMainLayoutBinding().audioOnlyControls?.audioOnlyButton?.setActivated(false)
        // The layout flags are restored before the camera opens. A muted camera stays closed.
        showVideoMode()
        if (!isCameraMute) {
            openCamera()
        }
        // The SDK leaves audio-only mode only after the local state and buttons are reset.
        conferenceSdk?.audioOnlyMode(false)
        getMainLayoutBinding().audioOnlyPlaceholder.setVisibility(View.GONE)
    }

}
