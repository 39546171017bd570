package org.galsavik.meet.conference.view.fragment

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.vidyo.VidyoClient.Connector.Connector
import okhttp3.ResponseBody
import org.galsavik.meet.R
import org.galsavik.meet.analytics.DiagnosticsUtility
import org.galsavik.meet.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.conference.model.RoomDetailsWithPinResponse
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.network.NetworkManager
import org.galsavik.meet.network.models.NotifyJoinCallRequest
import org.galsavik.meet.network.models.RoomDetailsTokenResponse
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.screenShare.ScreenShareViewModel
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

    private var controlMainBtnLL: ConstraintLayout? = null
    private var controlCallingBtnLL: ConstraintLayout? = null
    private var audioOnlyMessageLayout: ConstraintLayout? = null
    private var mainLLayout: FrameLayout? = null
    private var vidyoFrameLayout: FrameLayout? = null
    private var mainContainer: RelativeLayout? = null
    private var mConnectionStatusText: TextView? = null
    private var vidyoConnector: Connector? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null

    private var noVideoPreview: View? = null

    private var micToggle: ImageView? = null
    private var micToggle2: ImageView? = null
    private var voiceToggle: ImageView? = null
    private var endToggle: ImageView? = null
    private var recorderToggle: ImageView? = null
    private var recorderToggle2: ImageView? = null
    private var endToggle2: ImageView? = null
    private var controlMoreToggle: ImageView? = null
    private lateinit var groupDetails: Group

    private var participantIcon: TextView? = null
    private var micText: TextView? = null
    private var micText2: TextView? = null
    private var recorderText: TextView? = null
    private var recorderText2: TextView? = null
    private var speakerText: TextView? = null

    private var screenShareImageView: ImageView? = null
    private var screenShareTextView: TextView? = null

    var isHeadSetConnected = false
    private var isRemoteShareAdded = false

    lateinit var audioManager: AudioManager
    private var appContext: Context? = null
    lateinit var screenShareViewModel: ScreenShareViewModel

    private var isFront = false
    private var roomID: String? = null
    private var guestName: String? = null
    private var guestPhoneNo: String? = null
    private var jwtToken: String? = null
    private var vPin: String? = null
    private var roomPin: String? = null

    private var lorlaNiaID: String? = null

    private var historyId: String? = null
    private var roomUrl: String? = null
    private var roomKey: String? = null

    /**
     * Extra data attached to analytics events; the room key is added once room details load.
     */
    private val analyticsDataMap: MutableMap<String, String?> = mutableMapOf()


    private val isDisconnectedFromVidyo: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Reset to zero after a successful join notification.
     */
    private var notifyJoinCallRetryCount: Int = 0

    private lateinit var participantViewModel: ParticipantViewModel

    /**
     * Null means no preference yet; it is applied when the toolbar views are bound.
     */
    private var showParticipantIcon: Boolean? = null
    private var showBottomPanel: Boolean = false

    private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null

    private fun initiateToolButtonPopupWindow(view: View?) {
        view?.let {
            // A single catch covers all binding, so an exception part-way leaves every later view
            // and listener unbound.
            try {

                mainLLayout = it.findViewById(R.id.mainLinearLayout)
                mainLLayout?.setOnClickListener(this)

                controlMainBtnLL = it.findViewById(R.id.controlButtonMainLayout)
                controlCallingBtnLL = it.findViewById(R.id.controlBtnCallingLayout)

                micToggle = it.findViewById(R.id.control_mic1)
                micToggle2 = it.findViewById(R.id.control_mic2)
                micText = it.findViewById(R.id.mic_status_label)
                micText2 = it.findViewById(R.id.control_text_mic2)
                voiceToggle = it.findViewById(R.id.control_voice1)
                endToggle = it.findViewById(R.id.control_end1)
                recorderToggle = it.findViewById(R.id.control_recorder1)
                recorderToggle2 = it.findViewById(R.id.control_recorder2)
                recorderText = it.findViewById(R.id.recorder_label)
                recorderText2 = it.findViewById(R.id.control_text_recorder2)
                speakerText = it.findViewById(R.id.speaker_label)

                endToggle2 = it.findViewById(R.id.control_end2)
                controlMoreToggle = it.findViewById(R.id.control_more)
                groupDetails = it.findViewById(R.id.groupDetails)
                participantIcon = it.findViewById(R.id.participantIcon)
                // A participant-icon preference set before these views existed is applied now;
                // null keeps the layout default.
                showParticipantIcon?.let { show -> hideOrShowParticipantIcon(show) }

                val mLayoutManager = LinearLayoutManager(appContext!!)
                mLayoutManager.stackFromEnd = true
                mLayoutManager.reverseLayout = true
                micToggle?.setOnClickListener(this)
                micToggle2?.setOnClickListener(this)
                voiceToggle?.setOnClickListener(this)
                endToggle?.setOnClickListener(this)
                endToggle2?.setOnClickListener(this)
                recorderToggle?.setOnClickListener(this)
                recorderToggle2?.setOnClickListener(this)
                controlMoreToggle?.setOnClickListener(this)
                participantIcon!!.setOnClickListener(this)
            } catch (e: Exception) {
                LorlaNiaExceptionHandler.handle(e)
            }
        }
    }

    private fun internetCheck(context: Context): Boolean {
        var ntwkStatus = false
        val connManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which counts as offline.
        val networkInfo = connManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            ntwkStatus = true
        }
        return ntwkStatus
    }

    private fun isBluetoothHeadsetConnected(): Boolean {
        // getDefaultAdapter returns null on devices without Bluetooth, and the profile state is
        // read only when the adapter is enabled.
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled && mBluetoothAdapter.getProfileConnectionState(
            BluetoothProfile.HEADSET
        ) == BluetoothProfile.STATE_CONNECTED
    }

    private fun joinVidyoRoom() {
        val sb: StringBuilder = StringBuilder()
        sb.append(" Joininig Room with ").append(guestName).append("   ").append(roomUrl)


        // Nothing below runs unless the connector initialized.
        if (initializeVidyoConnect()) {
            // Marked connected before the participants manager and room connection are set up.
            isDisconnectedFromVidyo.value = false
            // Stays null if the connector is null.
            conferenceParticipantsManager =
                vidyoConnector?.let { ConferenceParticipantsManager(it, this, participantViewModel) }
            populateVidyoParticipantList()

            startVideoViewSizeListener()
            // No connection is attempted while guestName is null.
            guestName?.let { connectToVidyoRoom(it, roomUrl, roomKey, vPin) }
        }
    }

    @SuppressLint("HandlerLeak", "ClickableViewAccessibility", "RestrictedApi")
    private fun loadData(view: View?) {
        // Toolbar buttons, bottom sheets and audio routing are set up only when the bottom panel
        // is shown; the video views below are always bound.
        if (showBottomPanel) {
            initiateToolButtonPopupWindow(view)
            initiateMoreBottomWindow()
            initiateAudioBottomWindow()
            // Headset detected: route audio over Bluetooth SCO
            if (isBluetoothHeadsetConnected() ||
                (audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn) ||
                audioManager.isWiredHeadsetOn
            ) {
                isHeadSetConnected = true
                // The reset runs before SCO is switched on and started, and the audio dialog is
                // refreshed only after isHeadSetConnected is set.
                resetBluetooth()
                audioManager.setBluetoothScoOn(true)
                audioManager.startBluetoothSco()
                updateAudioDialog()
            } else {
                if (audioManager.isWiredHeadsetOn()) {
                    isHeadSetConnected = true
                    updateAudioDialog()
                }
            }
        }
        mainContainer = view?.findViewById(R.id.mainContainer)
        mainContainer?.setOnClickListener(this)
        vidyoFrameLayout = view?.findViewById(R.id.view_video)

        view?.findViewById<View>(R.id.view_mask)?.setOnClickListener(this)

        noVideoPreview = view?.findViewById(R.id.view_noVideo)
        noVideoPreview?.setOnClickListener(this)

        mConnectionStatusText = view?.findViewById(R.id.connectionStatus)


        audioOnlyMessageLayout = view?.findViewById(R.id.audioOnlyMessageLayout)
        audioOnlyMessageLayout?.setOnClickListener(this)

        startVidyoCall()
    }

    private fun loadFinalData() {
        try {
            // A failure showing the waiting dialog does not stop the call screen from loading.
            showWaitingConnectToClassDialog()
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
        // Keeps the display awake for the call while an activity is attached.
        if (activity != null) {
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        loadData(view)
        // isFront turns true only after loadData has returned.
        isFront = true
    }


    private fun loadRoomDetailsFromResponse() {
        roomDetailsTokenBasedResponse?.let {
            val responseData = it
            // The members list must be non-null here, or this throws before any room fields are
            // set.
            for (member in responseData.members!!) {
                // A member matches when either number contains the other, so "+919876543210"
                // matches a stored "9876543210" and the reverse; the first match wins because of
                // the break below.
                if (member.phoneNo?.let { phoneNo -> guestPhoneNo!!.contains(phoneNo) } == true ||
                    guestPhoneNo?.let { phoneNo -> member.phoneNo?.contains(phoneNo) } == true
                ) {
                    // The third-party display name wins whenever it is non-empty; otherwise the
                    // member's own name is used.
                    guestName = if (!TextUtils.isEmpty(member.thirdPartyUserName))
                        member.thirdPartyUserName
                    else
                        member.name

                    break
                }
            }
            roomUrl = responseData.roomUrl
            roomKey = responseData.roomKey
            vPin = responseData.vPin

            // Falls back to "Guest" when no member matched or the matched names were empty.
            if (TextUtils.isEmpty(guestName)) guestName = "Guest"

            // Stored so later analytics events, such as the call-join notification, carry the room
            // key.
            analyticsDataMap["roomKey"] = roomKey
            // A failure while loading the call screen is only printed and does not leave this
            // method.
            try {
                loadFinalData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun notifyOnCallJoin() {
        val requestDto = NotifyJoinCallRequest(historyId, guestPhoneNo)
        NetworkManager.getApiService()?.notifyOnJoinCall(jwtToken, requestDto)?.enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only 200 counts as success; any other status, including other 2xx codes, takes
                // the retry path.
                if (response.code() == 200) {
                    val lorlaNiaInstance = LorlaNiaSdkManager.getInstance()
                    if (lorlaNiaInstance != null && lorlaNiaInstance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/notify_call_join",
                            "fetching",
                            "success",
                            analyticsDataMap
                        )
                    }
                    // Resetting lets a later join start its retries from zero.
                    notifyJoinCallRetryCount = 0
                } else {
                    retryForNotifyOnCallJoin()
                }
            }

            // Transport failures retry the same way as non-200 responses.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                retryForNotifyOnCallJoin()
            }
        })
    }


    private fun observeRemoteScreenShareState() {
        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        screenShareViewModel.remoteScreenShareSate.observe(viewLifecycleOwner,
                { isRemoteShareAdded = it })
    }

    private fun observeVirtualVideoSourceState() {
        screenShareViewModel.virtualVideoSourceState.observe(viewLifecycleOwner) {
            // Both selected and activated follow the share state, and the label names the next
            // action: stop while sharing, share otherwise.
            if (it) {
                screenShareImageView?.isSelected = true
                screenShareImageView?.isActivated = true
                screenShareTextView?.text = getString(R.string.stop_screen_share)
            } else {
                screenShareImageView?.isSelected = false
                screenShareImageView?.isActivated = false
                screenShareTextView?.text = getString(R.string.share_screen)
            }
        }
    }

    /**
     * Every field comes from roomDetailsWithPin, so if it is null all of them become null.
     */
    private fun onFetchedPinRoomDetails(response: RoomDetailsWithPinResponse) {
        roomUrl = response.roomDetailsWithPin?.roomUrl
        roomKey = response.roomDetailsWithPin?.roomKey
        lorlaNiaID = response.roomDetailsWithPin?.lorlaniaId
        roomID = response.roomDetailsWithPin?.roomId
        vPin = response.roomDetailsWithPin?.vPin
        roomPin = response.roomDetailsWithPin?.roomPin


        // The PIN flow has no member lookup, so only an empty name gets the "Guest" fallback.
        if (TextUtils.isEmpty(guestName)) guestName = "Guest"

        loadFinalData()
    }

}
