package org.galsavik.meet.conference.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.vidyo.VidyoClient.Connector.Connector
import com.vidyo.VidyoClient.Endpoint.Participant
import org.galsavik.meet.R
import org.galsavik.meet.analytics.DiagnosticsUtility
import org.galsavik.meet.common.Utilities.HelperUtility
import org.galsavik.meet.common.customview.CustomView
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.screenShare.ScreenShareViewModel
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager

/**
 * This fragment runs a Vidyo call and receives the connector's connect and reconnect events,
 * participant changes, video frame taps and the guest login result.
 */
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener,
    Connector.IRegisterReconnectEventListener, GuestLoginAPIService.GuestLoginAPIResponseListener {

    // Flag indicating if call has started
    private var callHasStarted = false

    // Application context
    private var appContext: Context? = null

    // Vidyo Connector as library instance
    private var vidyoConnector: Connector? = null


    // Application room id number
    private var meetingID: String? = null

    // Meeting pin
    private var meetingPin: String? = null

    // Guest user name
    private var guestName: String? = null

    // Mobile number of user
    private var guestPhoneNo: String? = null

    //History Id
    private var historyId: String? = null

    // token
    private var jwtToken: String? = null

    /**
     * Only setHandRaised changes this flag.
     */
    private var isHandRaised: Boolean = false
    private val analyticsDataMap: MutableMap<String, String?> = HashMap()
    private var joinRoomWithMeetingID = false

    // Connection status text view
    private var mConnectionStatusText: TextView? = null

    // Main Layout
    private var mainLLayout: FrameLayout? = null

    // Audio only mode icon
    private var audioOnlyImageView: ImageView? = null

    // Message shown while in audio only mode
    private var audioOnlyMessageLayout: ConstraintLayout? = null

    private var isCameraMute = false

    // Host activity
    @JvmField
    var activity: AppCompatActivity? = null

    // Screen share viewModel
    lateinit var screenShareViewModel: ScreenShareViewModel
    private var deviceID: String? = null
    private var deviceName: String? = null

    // Vidyo manager
    private lateinit var vidyoManager: VidyoManager

    // Participant view model
    private lateinit var participantViewModel: ParticipantViewModel

    /**
     * These states are passed to changeState. onSuccess moves to Connected.
     */
    enum class VidyoConnectorState {
        Connecting,
        Connected,
        Disconnected,
        Failure
    }


    override fun onResume() {
        super.onResume()
        resumeVideoCall()
        checkForAudioFocus()
    }

    override fun onReconnecting(
        attempt: Int,
        attemptTimeout: Int,
        connectorFailReason: Connector.ConnectorFailReason
    ) {
        val reason =
            "onReconnecting: attempt $attempt attemptTimeout $attemptTimeout reason ${connectorFailReason.name}"

        // SDK callbacks can arrive off the main thread, so view updates are posted to it. A null
        // activity throws here.
        activity!!.runOnUiThread(Runnable {
            mConnectionStatusText!!.visibility = View.VISIBLE
            mConnectionStatusText!!.text = activity!!.resources.getString(R.string.reconnecting)
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     *  Called when the camera status of a remote participant gets changed
     * @param participant
     * @param isMuted
     */
    override fun onRemoteParticipantCameraStatusChanged(
        participant: Participant?,
        isMuted: Boolean
    ) {
        // A mute toast appears even with a null participant, and String formatting then renders
        // the name as "null". An unmute toast needs a known participant.
        activity!!.runOnUiThread(Runnable {
            if (isMuted) {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_mute_camera, participant?.name)
                )?.show()
            } else if (participant != null) {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_unmute_camera, participant.name)
                )?.show()
            }
        })
    }

    /**
     * Success of vidyo user login
     * Called when guest fragment login is success
     * for changing guest user state to "connected" state
     */
    override fun onSuccess() {

        // Without a connector nothing happens here: no analytics event, no state change and no
        // call start.
        vidyoConnector ?: return

        // The "== true" comparison also skips tracking when getInstance() returns null.
        if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
            DiagnosticsUtility.getInstance().trackEvent(
                "Video_Screen/room_join",
                "fetching",
                "success",
                analyticsDataMap
            )
        }

        changeState(VidyoConnectorState.Connected)

        // Each option goes in as its own one-key JSON object, one setAdvancedOptions call per key.
        vidyoConnector?.let { connector ->

            val selectCameraOptions = "{\"numPreferred\":1}"
            val cameraZoomOptions = "{\"maxCropping\":75}"
            val enableAutoReconnect = "{\"enableAutoReconnect\" : true}"
            val disableVideoOnLowBw = "{\"disableVideoOnLowBw\" : true}"
            val disableVideoOnLowBwWithStreamSelected =
                "{\"disableVideoOnLowBwAudioStreams\" : 3}"

            connector.setAdvancedOptions(selectCameraOptions)
            connector.setAdvancedOptions(cameraZoomOptions)
            connector.setAdvancedOptions(enableAutoReconnect)
            connector.setAdvancedOptions(disableVideoOnLowBw)
            connector.setAdvancedOptions(disableVideoOnLowBwWithStreamSelected)
        }

        // If activity is null the UI never switches to the started state, though the connector
        // state is already Connected.
        activity?.runOnUiThread(
            java.lang.Runnable {
                callStarted()
            }
        )
    }



    override fun onRemoteParticipantLeft(participant: Participant?) {
        activity!!.runOnUiThread(Runnable {
            CustomView.ShowShortToast(
                activity!!,
                resources.getString(R.string.host_ended_meeting, participant?.name)
            )?.show()
        })

    }

    override fun onRemoteParticipantMicStatusChanged(
        participant: Participant?,
        isMuted: Boolean
    ) {
        // Unlike the camera callback, both mic toasts are shown even when participant is null.
        activity!!.runOnUiThread(Runnable {
            if (isMuted) {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_mute_mic, participant?.name)
                )?.show()
            } else {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_unmute_mic, participant?.name)
                )?.show()
            }
        })

    }

    override fun onRemoteParticipantRaiseHandState(
        participant: Participant?,
        isRaisedHand: Boolean
    ) {
        // Only a raised hand is announced. Lowering a hand shows nothing.
        if (isRaisedHand) {
            activity!!.runOnUiThread(Runnable {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.raiseHandParticipantState, participant?.name)
                )?.show()
            })
        }

    }
    /**
     * These stay null until onViewCreated reads an arguments bundle.
     */
    var showParticipantIcon: Boolean? = null
    var showVidyoParticipantList: Boolean? = null

    /**
     * Both the video layout and the audio-only message are hidden when the user leaves the screen.
     */
    fun onUserLeaveHint() {
        mainLLayout?.visibility = View.GONE
        audioOnlyMessageLayout?.visibility = View.GONE
    }

    var isAudioOnlyMode = false


    // adding show/hide functionality
    override fun onVideoFrameClicked() {
        // Taps on the video frame are ignored until the call has started.
        if (callHasStarted)
            hideShowEntirePanel()
    }

    override fun onVideoFrameMoved() {
    }

    override fun onVideoFrameMovedLeft() {
    }

    // Method to retrieve parameters passed from calling activity
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*Retrieve arguments passed in guest fragment
         * arguments include the meeting details and guest username, to show on the tile*/
        arguments?.let { it ->
            joinRoomWithMeetingID = it.getBoolean("JoinMeetingWithPin")
            // getBoolean returns false for a missing key, so both of these are non-null once a
            // bundle was present.
            showParticipantIcon = it.getBoolean("ParticipantIcon")
            showVidyoParticipantList = it.getBoolean("ParticipantList")
            // Missing keys fall back to these defaults, not to the field initialisers further
            // down. For example, ScreenShare absent gives false even though showScreenShare starts
            // as true.
            showBottomPanel = it.getBoolean("ShowBottomPanelIcons", true)
            showAudioOnlyMode = it.getBoolean("AudioOnlyMode", true)
            showScreenShare = it.getBoolean("ScreenShare", false)
            shareDetailsIcon = it.getBoolean("ShareDetails", false)
            deviceID = HelperUtility.getDeviceId(appContext);
            deviceName = HelperUtility.getDeviceName();


            if (joinRoomWithMeetingID) {
                meetingID = it.getString("MeetingID")
                meetingPin = it.getString("MeetingPin")

            } else {
                historyId = it.getString("HistoryId")
                jwtToken = it.getString("JWTToken")
            }
            guestPhoneNo = it.getString("PhoneNo")
            guestName = it.getString("GuestName")
        } ?: run {
            // Execution continues after this call. joinRoomWithMeetingID stays false, so the token
            // branch runs with null values and reaches fetchingRoomDetailsFailed.
            forceCloseOnBundleNotAvailable()
        }

        // Both branches need a non-empty phone number to be recorded, but only the token branch
        // rejects an empty one. TextUtils.isEmpty treats null and "" alike.
        if (joinRoomWithMeetingID) {

            if (TextUtils.isEmpty(meetingID) || TextUtils.isEmpty(meetingPin)) {
                fetchingRoomDetailsFailed()
                return
            }

            val meetingId = " Meeting ID -----> $meetingID"

            // These keys stay in analyticsDataMap and go out with the room_join event in
            // onSuccess. PhoneNo may be null on this route.
            analyticsDataMap["MeetingID"] = meetingID
            analyticsDataMap["PhoneNo"] = guestPhoneNo

            fetchRoomDetailsFromPin(
                meetingID,
                meetingPin,
                guestName
            )

        } else {

            if (TextUtils.isEmpty(historyId) || TextUtils.isEmpty(jwtToken) || TextUtils.isEmpty(
                    guestPhoneNo
                )
            ) {
                fetchingRoomDetailsFailed()
                return
            }

            val historyIdText = " History ID ------> $historyId"

            analyticsDataMap["HistoryId"] = historyId
            analyticsDataMap["PhoneNo"] = guestPhoneNo

            fetchRoomDetailsFromToken(jwtToken, historyId)

        }


    }


    fun setHandRaised(isHandRaised: Boolean) {
        this.isHandRaised = isHandRaised
    }

    /**
     * These values only hold when no arguments bundle arrives. Otherwise onViewCreated overwrites
     * them.
     */
    private var shareDetailsIcon = false
    private var showScreenShare = true
    private var showBottomPanel = false
    private var showAudioOnlyMode = false


    fun startScreenShare(
        startAndStopScreenShare: Boolean,
        captureIntent: Intent,
        manager: MediaProjectionManager?
    ) {
        // vidyoManager is lateinit. Calling this, or any method that delegates to it, before it is
        // assigned throws UninitializedPropertyAccessException.
        vidyoManager.localScreenShare(
            startAndStopScreenShare,
            activity!!,
            captureIntent,
            manager
        )
    }

    fun setSpeakerState(state: Boolean) {
        vidyoManager.setSpeakerState(state)
    }

    fun switchOffAudioOnlyMode() {
        isAudioOnlyMode = false
        audioOnlyImageView?.isSelected = false
        audioOnlyImageView?.isActivated = false
        // The camera comes back only if the user had not muted it, so leaving audio-only mode
        // keeps an explicit camera mute.
        if (!isCameraMute)
            openCamera()

        vidyoManager.audioOnlyMode(false)
        audioOnlyMessageLayout?.visibility = View.GONE
    }
    fun stopVideo(guestName: String) {
        vidyoManager.muteCamera(guestName, participantViewModel)
    }

    fun startVideo(
        started: Boolean,
        guestName: String,
    ) {
        vidyoManager.unMuteCamera(started, guestName, participantViewModel)
    }

    fun switchToAudioOnlyMode() {
        isAudioOnlyMode = true
        audioOnlyImageView?.isSelected = true
        audioOnlyImageView?.isActivated = true
        // A camera the user already muted is left alone, so there is nothing to close.
        if (!isCameraMute)
            closeCamera()
        vidyoManager.audioOnlyMode(true)
        audioOnlyMessageLayout?.visibility = View.VISIBLE
    }
    fun switchCamera() {
        vidyoManager.switchCamera()
    }

}
