package org.galsavik.meet.conference.view.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.vidyo.VidyoClient.Connector.Connector
import org.galsavik.meet.R
import org.galsavik.meet.analytics.DiagnosticsUtility
import org.galsavik.meet.common.customview.CustomView
import org.galsavik.meet.common.customview.ProgressAnimDialog
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.conference.model.RoomDetailsWithPinResponse
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.network.NetworkManager
import org.galsavik.meet.network.models.CreateRoomRequestWithPin
import org.galsavik.meet.network.models.RoomDetailsTokenResponse
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener,
    IVideoFrameListener, Connector.IRegisterReconnectEventListener,
    GuestLoginAPIService.GuestLoginAPIResponseListener {

    private val TAG = VidyoFragment::class.java.simpleName

    @JvmField
    var activity: AppCompatActivity? = null

    private var alertDialog: AlertDialog? = null
    private var appContext: Context? = null
    private var audioOnlyMessageLayout: ConstraintLayout? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var controlCallingBtnLL: ConstraintLayout? = null
    private var controlMainBtnLL: ConstraintLayout? = null
    private var flipBtn: LinearLayout? = null
    private var isAudioOnlyMode: Boolean = false
    private var isPhoneCallInProgress: Boolean = false
    private var mConnectionStatusText: TextView? = null
    private var mainLLayout: FrameLayout? = null
    private var noVideoPreview: View? = null
    private var recorderText: TextView? = null
    private var recorderText2: TextView? = null
    private var recorderToggle: ImageView? = null
    private var recorderToggle2: ImageView? = null
    private var roomDetailsErorDialog: AlertDialog? = null
    private var selfMuteToggle: LinearLayout? = null
    private var vidyoConnector: Connector? = null
    private var isMicMute: Boolean = false
    private var isCameraMute: Boolean = false
    private var isEarPhoneMute: Boolean = false
    lateinit var audioManager: AudioManager
    private var audioFocusRequest: AudioFocusRequest? = null
    private var isSelfMuteCamera: Boolean = false
    private var countDownLayoutTimer: CountDownTimer? = null
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var isPinch: Boolean = false
    private var guestName: String? = null
    private var lorlaNiaID: String? = null
    private var roomID: String? = null
    private var roomPin: String? = null
    private var joinRoomWithMeetingID: Boolean = false
    private var deviceName: String? = null
    private var callHasStarted: Boolean = false
    private var progressDialog: ProgressAnimDialog? = null
    private val analyticsDataMap: Map<String, String> = HashMap()

    /**
     * No initial value, so observers receive nothing until teardown sets true.
     */
    private val isDisconnectedFromVidyo = MutableLiveData<Boolean>()

    enum class VidyoConnectorState {
        Connecting,
        Connected,
        Disconnected,
        Failure
    }

    private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null


    var endCallDialog: ProgressAnimDialog? = null
    private lateinit var guestLoginAPIService: GuestLoginAPIService


    private fun camControl() {
        // Audio-only mode blocks camera toggling and only shows a toast.
        if (isAudioOnlyMode) {
            val audioOnlyToast = CustomView.showShortToastBottom(
                appContext!!, getString(R.string.audio_only_mode_on))
            audioOnlyToast?.show()
        } else {
            // isCameraMute true means the camera is off, so the toggle opens it.
            if (isCameraMute) {
                openCamera()
            } else {
                closeCamera()
            }
        }
    }

    private fun changeState(state: VidyoConnectorState) {
        // Connector callbacks may arrive off the main thread, and views must be changed on the UI
        // thread.
        activity!!.runOnUiThread {
            // Only Connecting shows the status text. Connected, Disconnected and Failure all hide
            // it.
            if (state == VidyoConnectorState.Connecting) {
                mConnectionStatusText!!.visibility = View.VISIBLE
            } else {
                mConnectionStatusText!!.visibility = View.GONE
            }
        }
    }

    private fun checkForAudioFocus() {
        // Audio is never reclaimed while a phone call holds the device or before the call has
        // started.
        if (!isPhoneCallInProgress && callHasStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var res: Int? = null
                // On API 26+ a missing request leaves res null, so nothing is unmuted.
                if (audioFocusRequest != null) {
                    res = audioManager.requestAudioFocus(audioFocusRequest!!)
                }
                if (res != null && res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    vidyoConnector?.let {
                        // Clearing privacy only restores channels the user had not muted, so
                        // regaining focus never overrides a manual mute.
                        if (!isMicMute) {
                            it.setMicrophonePrivacy(false)
                        }
                    }
                    vidyoConnector?.let {
                        if (!isEarPhoneMute) {
                            it.setSpeakerPrivacy(false)
                        }
                    }
                    inCallVolume()
                    updateAudioDialog()
                }
            } else {
                // Before API 26 the legacy focus call is used, asking for transient focus on the
                // voice-call stream.
                val res = audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
                if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    if (!isMicMute) {
                        vidyoConnector?.setMicrophonePrivacy(false)
                    }
                    if (!isEarPhoneMute) {
                        vidyoConnector?.setSpeakerPrivacy(false)
                    }
                    inCallVolume()
                    updateAudioDialog()
                }
            }
        }
    }

    private fun checkMuteUnmuteCamera() {
        // Only re-applies a mute. An unmuted camera is left alone here.
        if (isCameraMute) {
            vidyoConnector?.setCameraPrivacy(true)
            vidyoConnector?.showPreview(false)
        }
    }

    private fun clearLayouts() {
        countDownLayoutTimer?.cancel()
        endCallDialog?.dismiss()
        progressDialog?.dismiss()
        // Only dialogs still showing are dismissed, so calling this repeatedly is harmless.
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        roomDetailsErorDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun closeCamera() {
        if (!isAudioOnlyMode) {
            // In audio-only mode the mute flag is left unchanged, so the mode does not count as a
            // user camera mute. The controls below still switch to the muted look.
            isCameraMute = true
        }
        recorderToggle?.setImageResource(R.drawable.ic_cam_mute)
        recorderToggle2?.setImageResource(R.drawable.ic_cam_mute)
        recorderText?.text = getString(R.string.start_video)
        recorderText2?.text = getString(R.string.start_video)
        flipBtn?.isEnabled = false
        flipBtn?.alpha = 0.5f
        selfMuteToggle?.isEnabled = false
        selfMuteToggle?.alpha = 0.5f
        handleNoVideoPreview()
        // The video is stopped only when a guest name is set.
        guestName?.let { stopVideo(it) }
    }

    private fun closeMeeting() {
        val sdkInstance = LorlaNiaSdkManager.getInstance()
        sdkInstance?.setCallInProgress(false)
        // The observer is registered before the disconnect request so that a synchronous
        // setValue(true) in disConnectFromVidyoRoom reaches it. LiveData only delivers to it while
        // this fragment's lifecycle is at least STARTED.
        isDisconnectedFromVidyo.observe(
            this,
            Observer { isDisconnected ->
                if (isDisconnected == true) {
                    endVidyoCall()
                }
            }
        )
        disConnectFromVidyoRoom()
    }

    private fun connectToVidyoRoom(displayName: String?, roomUrl: String?, roomKey: String?, pin: String?) {
        changeState(VidyoConnectorState.Connecting)
        // A null or empty pin is passed as "". Guest login runs only after the connector accepts
        // the connect request and only when joining by meeting ID.
        if (vidyoConnector?.connectToRoomAsGuest(roomUrl, displayName, roomKey, if (TextUtils.isEmpty(pin)) "" else pin, this) == true) {
            if (joinRoomWithMeetingID) {
                guestLoginAPIService = GuestLoginAPIService(this)
                guestLoginAPIService.guestLogin(
                    lorlaNiaID, guestName,
                    roomID, roomPin, "null", deviceName
                )
            }
        }
    }

    private fun disConnectFromVidyoRoom() {
        // A local copy lets the mutable property be smart-cast to non-null for every branch below.
        val vidyoConnector = vidyoConnector
        if (vidyoConnector != null) {
            when {
                (vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Idle) -> {
                    isDisconnectedFromVidyo.value = true
                }
                (vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Ready) -> {
                    isDisconnectedFromVidyo.value = true
                }
                (vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Connected) ->
                    vidyoConnector.disconnect()
                else -> {
                    vidyoConnector.disconnect()
                    isDisconnectedFromVidyo.value = true
                }
            }
        } else {
            // With no connector there is nothing to tear down, so teardown is reported as already
            // done.
            isDisconnectedFromVidyo.value = true
        }
    }

    private fun enableControlButton() {
        controlCallingBtnLL?.visibility = View.GONE
        controlMainBtnLL?.visibility = View.VISIBLE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun endVidyoCall() {
        // The dialog is dismissed before the activity finishes so its window does not outlive the
        // activity.
        if (endCallDialog != null && endCallDialog!!.isShowing) {
            endCallDialog?.dismiss()
        }
        // The listener is told the room was left before the activity finishes.
        lorlaNiaConnectionListener?.onLeftFromRoom()
        activity?.finish()
    }


    private fun fetchRoomDetailsFromPin(
        meetingId: String,
        roomId: String,
        roomPin: String
    ) {
        val createRoomRequestWithPin =
            CreateRoomRequestWithPin(meetingId, roomId, roomPin)

        val call = NetworkManager.getApiService()?.getRoomDetails(createRoomRequestWithPin)
        call?.enqueue(object : Callback<RoomDetailsWithPinResponse> {
            override fun onResponse(
                call: Call<RoomDetailsWithPinResponse>,
                response: Response<RoomDetailsWithPinResponse>
            ) {
                val jsonResponse = response.body()
                // Only HTTP 200 with a parsed body counts as success. Any other code, including
                // other 2xx responses, and transport failures both go to retry.
                if (response.code() == 200 && jsonResponse != null) {
                    val sdkInstance =
                        LorlaNiaSdkManager.getInstance()
                    if (sdkInstance != null && sdkInstance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/room_details",
                            "fetching",
                            "success", analyticsDataMap
                        )
                    }
                    onFetchedPinRoomDetails(jsonResponse)
                } else {
                    retryForCallDetails()
                }
            }

            override fun onFailure(call: Call<RoomDetailsWithPinResponse>, t: Throwable) {
                retryForCallDetails()
            }
        })
    }

    private fun fetchRoomDetailsFromToken(meetingId: String, token: String) {
        val call = NetworkManager.getApiService()?.getCallDetails(meetingId, token)
        call?.enqueue(object : Callback<RoomDetailsTokenResponse> {
            override fun onResponse(
                call: Call<RoomDetailsTokenResponse>,
                response: Response<RoomDetailsTokenResponse>
            ) {
                val jsonResponse = response.body()
                // Same rule as the pin lookup: anything but 200 with a body is retried.
                if (response.code() == 200 && jsonResponse != null) {
                    val sdkInstance =
                        LorlaNiaSdkManager.getInstance()
                    if (sdkInstance != null && sdkInstance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/room_details",
                            "fetching",
                            "success", analyticsDataMap
                        )
                    }
                    roomDetailsTokenBasedResponse = jsonResponse
                    loadRoomDetailsFromResponse()
                } else {
                    retryForCallDetails()
                }
            }

            override fun onFailure(call: Call<RoomDetailsTokenResponse>, t: Throwable) {
                retryForCallDetails()
            }
        })
    }

    private fun fetchingRoomDetailsFailed() {
        val sdkInstance = LorlaNiaSdkManager.getInstance()
        if (sdkInstance != null && sdkInstance.isAnalyticsEnabled) {
            DiagnosticsUtility.getInstance().trackEvent(
                "Video_Screen/room_details",
                "fetching",
                "failure", analyticsDataMap
            )
        }
        // Showing a dialog on a finishing activity can fail to attach its window, so the error
        // dialog is skipped then. This throws if activity is null.
        if (!activity!!.isFinishing) {
            activity!!.runOnUiThread {
                showRoomDetailsErrorDialog(
                    getString(R.string.error_room_details),
                    getString(R.string.sso_button_ok), ""
                )
            }
        }
    }

    private fun forceCloseOnBundleNotAvailable() {
        Toast.makeText(activity, " Bundle is EMPTY", Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    private fun forceCloseOnInternetNotAvailable() {
        Toast.makeText(
            activity,
            " Unable to reach server, please check your network connection",
            Toast.LENGTH_SHORT
        ).show()
        activity?.finish()
    }

    private fun handleNoVideoPreview() {
        // Does nothing until the participants manager exists.
        if (conferenceParticipantsManager != null) {
            // With more than one participant the placeholder stays hidden. With one or none it
            // shows when the camera is muted or self-muted.
            if (conferenceParticipantsManager!!.getAllParticipantsList().size > 1) {
                noVideoPreview?.visibility = View.GONE
            } else {
                if (isCameraMute) {
                    noVideoPreview?.visibility = View.VISIBLE
                } else {
                    if (isSelfMuteCamera) {
                        noVideoPreview?.visibility = View.VISIBLE
                    } else {
                        noVideoPreview?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun hideShowEntirePanel() {
        // isPinch true means the panel is hidden. Revealing it restores the audio-only message and
        // restarts the auto-hide timer.
        if (isPinch) {
            isPinch = false
            mainLLayout?.visibility = View.VISIBLE
            if (isAudioOnlyMode) {
                audioOnlyMessageLayout?.visibility = View.VISIBLE
            }
            hideViewWithTimer()
        } else {
            isPinch = true
            mainLLayout?.visibility = View.GONE
        }
    }

}
