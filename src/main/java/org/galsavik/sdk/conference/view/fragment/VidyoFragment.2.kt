package org.galsavik.sdk.conference.view.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.observe
import io.reactivex.subjects.BehaviorSubject
import okhttp3.ResponseBody
import org.galsavik.meet.chat.fragments.ChatFragment
import org.galsavik.sdk.R
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.downloadSDK.joinapicallreqbody
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver

/**
 * This class is used for Call Related UI
 */
class VidyoFragment : Fragment(), View.OnClickListener,
    DialogInterface.OnKeyListener, IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, LifecycleObserver {

    internal val TAG = VidyoFragment::class.java.simpleName
    private lateinit var participantViewModel: ParticipantsViewModel
    private lateinit var mVideoFrame: CompositeView
    internal lateinit var mCompositeAdapter: CompositeAdapter
    private var conferenceSdk: ConferenceSdkManager? = null
    private var appContext: Context? = null
    internal var endCallDialog: ProgressAnimDialog? = null
    internal var fragmentActivity: FragmentActivity? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var handler: Handler? = null
    private var callHasStarted: Boolean = false
    private lateinit var callReceiver: CallReceiver
    private lateinit var audioDeviceStateReceiver: AudioDeviceStateReceiver
    private lateinit var frameLayout: FrameLayout
    private lateinit var audioManager: AudioManager

    private var alertDialog: AlertDialog? = null
    private var roomDetailsErorDialog: AlertDialog? = null
    private var countDownLayoutTimer: CountDownTimer? = null
    private var progressDialog: ProgressAnimDialog? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var isMicMute: Boolean = false
    private var isCameraMute: Boolean = false
    private var isEarPhoneMute: Boolean = false
    private var audioFocusRequest: AudioFocusRequest? = null
    private var isPhoneCallInProgress: Boolean = false
    private var chatFragment: ChatFragment? = null

    private var isAudioOnlyMode: Boolean = false
    private val isStartVideoRequestedForAgora = MutableLiveData<SdkParticipant>()
    private val isStartMicRequestedForAgora = MutableLiveData<SdkParticipant>()


    /**
     * Focus changes only touch the mic or speaker the user left unmuted, so a user's own mute
     * survives a focus loss and regain.
     */
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {

            AudioManager.AUDIOFOCUS_GAIN -> {
                // While a phone call holds the audio, regaining focus must not reopen the mic or
                // speaker.
                if (!isPhoneCallInProgress) {
                    if (!isMicMute) {
                        conferenceSdk?.toggleMicrophone(false)
                    }
                    if (!isEarPhoneMute) {
                        conferenceSdk?.setSpeakerState(false)
                    }
                    inCallVolume()
                    updateAudioDialog()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // Only on API 26 and up is the request abandoned and audio muted on full loss;
                // older versions do nothing here.
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    true -> {
                        if (audioFocusRequest != null) {
                            audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
                        }
                        conferenceSdk?.toggleMicrophone(true)
                        conferenceSdk?.setSpeakerState(true)
                    }
                    else -> {
                    }
                }
            }

            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
            }

            // A transient loss mutes mic and speaker but keeps the request, so AUDIOFOCUS_GAIN can
            // restore them.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                conferenceSdk?.toggleMicrophone(true)
                conferenceSdk?.setSpeakerState(true)
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
            }

            else -> {
            }
        }
    }

    // state values: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed
    private fun changeState(state: Int, reason: Int) {
        // Views are changed here, so the work runs on the UI thread; fragmentActivity must be set
        // before any state change arrives or this throws.
        fragmentActivity!!.runOnUiThread {

            when (state) {

                1 -> {
                }

                2 -> {
                    mainLayoutBinding.connectionStateText.visibility = View.VISIBLE
                }

                4 -> {
                    mainLayoutBinding.connectionStateText.visibility = View.VISIBLE
                    mainLayoutBinding.connectionStateText.text =
                        fragmentActivity!!.resources.getString(R.string.reconnecting)
                }

                // Connected: drop the waiting dialog and status text, then reset the panel.
                3 -> {
                    dismissWaitingToConnectDialog()
                    mainLayoutBinding.connectionStateText.visibility = View.GONE
                    hideShowEntirePanel()
                }

                5 -> {
                }

                else -> {
                    // Any state outside 1 to 5 hides the status text.
                    mainLayoutBinding.connectionStateText.visibility = View.GONE
                }
            }
        }
    }

    // This is how custom adapter gets data from multiple publishers (composite)
    private fun checkCustomCompositeVideoLayoutRender() {

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // fails fast when the adapter was never set up
        mCompositeAdapter

        // Requires an attached fragment; a null context makes this throw.
        mVideoFrame = context?.let { CompositeView(it, false) }!!

        mVideoFrame.layoutParams = layoutParams
        mVideoFrame.setBackgroundColor(resources.getColor(R.color.black))

        // Starts with an empty list so the adapter has a value before the first LiveData emission,
        // and each new subscriber gets the latest list.
        val participants =
            BehaviorSubject.createDefault<List<SdkParticipant>>(arrayListOf())
        participantViewModel.participantList.observe(this) {
            participants.onNext(it)
        }

        // With no SDK the adapter is not rebuilt and the previously set one is reused.
        conferenceSdk?.let {
            mCompositeAdapter = CompositeAdapter(false, participants, it)
        }
        mVideoFrame.adapter = mCompositeAdapter

        frameLayout.addView(mVideoFrame)
    }

    /**
     * Each teardown step sits in its own try, so one failure does not skip the rest.
     */
    private fun clearResources() {
        handler = null
        try {
            when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                true -> {
                    if (audioFocusRequest != null) {
                        audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
                    }
                }
                else -> {
                    audioManager.abandonAudioFocus(onAudioFocusChangeListener)
                }
            }
            // Puts the audio mode back to normal after the call.
            audioManager.mode = AudioManager.MODE_NORMAL
            clearLayouts()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Throws if the receiver was never registered or never set; this is caught so
            // callReceiver is still unregistered.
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
            stopBluetooth()
            resetVar()
            if (globalLayoutListener != null) {
                val observer = mainLayoutBinding.layoutContainer.viewTreeObserver
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(globalLayoutListener)
                }

            }

            // The participants manager is dropped before the SDK is stopped.
            conferenceParticipantsManager = null
            conferenceSdk?.removeLocalSpeaker()
            conferenceSdk?.onStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dialogs are dismissed only when present and showing; the timer is cancelled so it cannot
     * fire after teardown.
     */
    private fun clearLayouts() {
        if (null != countDownLayoutTimer) {
            countDownLayoutTimer?.cancel()
        }
        if (null != endCallDialog && endCallDialog!!.isShowing) {
            endCallDialog?.dismiss()
        }

        if (progressDialog != null) {
            progressDialog?.dismiss()
        }

        if (alertDialog != null) {
            if (alertDialog!!.isShowing)
                alertDialog!!.dismiss()
        }
        if (roomDetailsErorDialog != null) {
            if (roomDetailsErorDialog!!.isShowing)
                roomDetailsErorDialog!!.dismiss()
        }
    }

    private fun clientAcceptedStartCameraRequest(myId: String) {
        startVideo(false, myId)
        isStartMicRequestedForAgora.value = null
    }

    private fun clientDeclinedStartCameraRequest(sdkParticipant: SdkParticipant?) {
        if (sdkParticipant != null) {
            // The decline goes back to the requester as a private chat control message.
            sendPrivateChatMessage("", sdkParticipant.id, sdkParticipant.uri, sdkParticipant.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE")
        }
        isStartVideoRequestedForAgora.value = null
    }

    private fun clientAcceptedStartMicRequest() {
        conferenceSdk?.toggleMicrophone(false)
        isStartMicRequestedForAgora.value = null
    }

    private fun clientDeclinedStartMicRequest(sdkParticipant: SdkParticipant?) {
        if (sdkParticipant != null) {
            sendPrivateChatMessage("", sdkParticipant.id, sdkParticipant.uri, sdkParticipant.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE")
        }
        isStartMicRequestedForAgora.value = null
    }

    /**
     * Audio-only mode blocks camera toggling; otherwise a muted camera is opened and a live one
     * closed.
     */
    private fun camControl() {
        if (isAudioOnlyMode) {
            CustomView.showShortToastBottom(appContext!!, getString(R.string.audio_only_mode_on))?.show()
        } else if (isCameraMute) {
            openCamera()
        } else {
            closeCamera()
        }
    }

    private fun callingJoinCallApi(conferenceID: String?, userID: String?) {
        // Both IDs are required; a null one throws here before any request is sent.
        val data = org.galsavik.sdk.downloadSDK.Data(userID!!, conferenceID!!)
        val joinapicallreqbody = joinapicallreqbody(data)

        // The join call is sent in the background; failures and non-200 replies are only logged
        // and do not affect the call.
        NetworkManager.apiService.joinCall(conferenceID,joinapicallreqbody).enqueue(object :
            Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d(TAG, "Join Call api failure $t")
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Any code other than exactly 200, other 2xx codes included, is logged.
                if (response.code() != 200) {
                    Log.d(TAG, "Join Call Response code ${response.code()}")
                }
            }
        })
    }

    private fun clearDBDataOfChat(){
        chatFragment?.clearDBDataOfChat(true)
    }

    /**
     * Focus is requested only once the call has started and no phone call holds the audio.
     */
    private fun checkForAudioFocus(){
        if (!isPhoneCallInProgress && callHasStarted) {
            when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                true -> {
                    val focusRequest = audioFocusRequest
                    // With no focus request built, the result is null, never GRANTED, so audio
                    // stays as it is.
                    val requestAudio = if (null != focusRequest) {
                        audioManager.requestAudioFocus(focusRequest)
                    } else {
                        null
                    }
                    if (requestAudio == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        if (!isMicMute) {
                            conferenceSdk?.toggleMicrophone(false)
                        }
                        if (!isEarPhoneMute) {
                            conferenceSdk?.setSpeakerState(false)
                        }
                        inCallVolume()
                        updateAudioDialog()
                    }
                }
                else -> {
                    // Below API 26 a transient voice-call focus is requested with no listener.
                    val requestAudio = audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    if (requestAudio == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        if (!isMicMute) {
                            conferenceSdk?.toggleMicrophone(false)
                        }
                        if (!isEarPhoneMute) {
                            conferenceSdk?.setSpeakerState(false)
                        }
                        inCallVolume()
                        updateAudioDialog()
                    }
                }
            }

        }
    }

    /**
     * Passes a saved camera mute to the SDK; an unmuted camera is left unchanged.
     */
    private fun checkMuteUnmuteCamera(){
        if (isCameraMute) {
            conferenceSdk?.toggleCameraVisibility(true)
        }
    }

}
