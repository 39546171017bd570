package org.galsavik.meet.conference.view.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.media.AudioManager
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.vidyo.VidyoClient.Connector.Connector
import okhttp3.ResponseBody
import org.galsavik.meet.R
import org.galsavik.meet.analytics.DiagnosticsUtility
import org.galsavik.meet.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.meet.common.customview.ProgressAnimDialog
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.network.NetworkManager
import org.galsavik.meet.network.models.StartRecordingRequest
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the Vidyo video call: room lookup, join notification, camera, mic and audio routing,
 * recording, and the related dialogs.
 */
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener,
    Connector.IRegisterReconnectEventListener, GuestLoginAPIService.GuestLoginAPIResponseListener {

    private val TAG = VidyoFragment::class.java.simpleName

    private var vidyoConnector: Connector? = null // This is a Vidyo Connector
    private var vidyoFrameLayout: FrameLayout? = null

    private var isSelfMuteCamera: Boolean = false
    private var isSpeakerOn = true // turning on and off speaker option

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var selfMuteToggle: LinearLayout? = null
    private var recorderText: TextView? = null
    private var recorderToggle: ImageView? = null

    private var recorderText2: TextView? = null
    private var recorderToggle2: ImageView? = null
    private var flipBtn: LinearLayout? = null

    internal var endCallDialog: ProgressAnimDialog? = null


    internal lateinit var audioManager: AudioManager

    private var progressDialog: ProgressAnimDialog? = null
    private var callHasStarted = false
    private var fetchRoomDetailsRetryCount = 0
    private var notifyJoinCallRetryCount = 0

    private var joinRoomWithMeetingID = false
    private var roomDetailsErorDialog: AlertDialog? = null

    private var appContext: Context? = null

    /**
     * Passed with every analytics event this fragment tracks.
     */
    private val analyticsDataMap: MutableMap<String, String> = HashMap()

    internal var activity: AppCompatActivity? = null

    private var meetingID: String? = null // it is room id
    private var meetingPin: String? = null
    private var guestName: String? = null
    private var jwtToken: String? = null // it is room token
    private var isCameraMute = false
    private var isMicMute = false
    private var isEarPhoneMute = false
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var historyId: String? = null

    //vieosdk participant manage
    private lateinit var participantViewModel: ParticipantViewModel

    private fun openCamera() {
        isCameraMute = false
        recorderToggle?.setImageResource(R.drawable.ic_video_unmute_btn)
        recorderToggle2?.setImageResource(R.drawable.ic_video_unmute_btn)
        recorderText?.text = getString(R.string.stop_video)
        recorderText2?.text = getString(R.string.stop_video)
        // Flip and self-mute controls are re-enabled at full opacity along with the camera.
        flipBtn?.isEnabled = true
        flipBtn?.setAlpha(1.0f)
        selfMuteToggle?.isEnabled = true
        selfMuteToggle?.setAlpha(1.0f)
        handleNoVideoPreview()

        // Video starts only when a guest name is set.
        guestName?.let { startVideo(isSelfMuteCamera, it) }
    }

    private fun pauseCall() {
        try {
            // Pausing hides the camera only; the microphone privacy state is left as it was.
            vidyoConnector?.setCameraPrivacy(true)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

    }

    private fun populateVidyoParticipantList(){
        // Bound to the view lifecycle, so updates stop when the view is destroyed; this must run
        // while the view exists. Null lists are skipped.
        participantViewModel.participantList.observe(viewLifecycleOwner, Observer {
            it?.let { updateParticipantList(it) }
        })
    }

    /**
     * Leaves speakerphone off, unlike stopBluetooth, which routes audio to the speaker.
     */
    internal fun resetBluetooth(){
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    private fun resetCam() {
        Log.d(TAG, "isCameraMute = $isCameraMute")
        // With the camera unmuted, the preview stays hidden when isSelfMuteCamera is set; a muted
        // camera always hides it.
        if (!isCameraMute) {
            Log.d(TAG, "in if isCameraMute = $isCameraMute")
            if (vidyoConnector != null) {
                vidyoConnector?.setCameraPrivacy(false)
                isCameraMute = false
                if (isSelfMuteCamera) {
                    vidyoConnector?.showPreview(false)
                } else {
                    vidyoConnector?.showPreview(true)
                }
            }
        } else {
            vidyoConnector?.showPreview(false)
        }
    }

    /**
     * Restores the defaults: every mute cleared and speaker on.
     */
    private fun resetVar() {
        isCameraMute = false
        isMicMute = false
        isEarPhoneMute = false
        isSpeakerOn = true
    }

    private fun resumeCall() {
        try {
            // Only lifts privacy the user did not set, so a manual camera or mic mute survives a
            // pause and resume.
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

    private fun resumeVideoCall() {
        // Does nothing before the call has started or once the connector is gone.
        if (callHasStarted && vidyoConnector != null) {
            resumeCall()
        }
    }

    private fun retryForCallDetails() {
        Thread(Runnable {
            try {
                // Retries at most 3 times, 1500 ms apart, on a new background thread; the next
                // call after the third retry reports failure instead. The counter is not reset
                // here, so later calls share the same budget.
                if (fetchRoomDetailsRetryCount < 3) {
                    Thread.sleep(1500)
                    fetchRoomDetailsRetryCount++

                    Log.e(TAG, "Fetch Room Details Retry Count -----> $fetchRoomDetailsRetryCount")

                    // The retry uses the same route as the original request: meeting ID and pin
                    // when joining by ID, otherwise the room token.
                    if (joinRoomWithMeetingID) {
                        fetchRoomDetailsFromPin(meetingID, meetingPin, guestName)
                    } else {
                        fetchRoomDetailsFromToken(jwtToken, historyId)
                    }
                } else {
                    fetchingRoomDetailsFailed()
                }
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }).start()

    }

    private fun retryForNotifyOnCallJoin() {
        Thread(Runnable {
            try {
                // Up to 5 retries, 1500 ms apart (about 7.5 s of waiting in total). Once
                // exhausted, only an analytics failure event is recorded; the user sees nothing.
                if (notifyJoinCallRetryCount < 5) {
                    Thread.sleep(1500)
                    notifyJoinCallRetryCount++
                    Log.e(TAG, " Notify On Call Join() retry count -------> $notifyJoinCallRetryCount")
                    notifyOnCallJoin()
                } else {
                    LorlaNiaSdkManager.getInstance()?.let {
                        if (it.isAnalyticsEnabled) {
                            DiagnosticsUtility.getInstance().trackEvent("Video_Screen/notify_call_join",
                                "fetching", "failure", analyticsDataMap)
                        }
                    }
                }
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }).start()
    }

    private fun showOnGoingScreenShareDialog() {
        val options = arrayOfNulls<CharSequence>(1)
        options[0] = getString(R.string.participant_screen_share)

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(appContext)

        dialogBuilder.setTitle("")
        // The single list item does nothing when tapped; only OK closes the dialog, since it
        // cannot be cancelled.
        dialogBuilder.setItems(options, DialogInterface.OnClickListener { _, _ -> })
        dialogBuilder.setPositiveButton(getString(R.string.dialog_button_ok),
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        dialogBuilder.create()
        dialogBuilder.setCancelable(false)
        dialogBuilder.show()
    }

    // error dialog when error coming before start call
    private fun showRoomDetailsErrorDialog(errorTitle:String, ctaText: String, ctaType: String) {

        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    progressDialog?.let {
                        if ( it.isShowing) {
                            it.dismiss()
                        }
                    }
                    dialog.dismiss()
                    // A host-supplied listener takes over the error action; without one, the
                    // activity is closed.
                    lorlaNiaConnectionListener?.let {
                        it.onErrorCTAClicked()
                    }?: kotlin.run {
                        activity?.finish()
                    }

                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    if (endCallDialog != null && endCallDialog!!.isShowing) {
                        endCallDialog?.dismiss()
                    }
                }
            }
        }

        val r = Rect()
        val window: Window? = activity?.window
        window?.decorView?.getWindowVisibleDisplayFrame(r)

        val builder: AlertDialog.Builder = AlertDialog.Builder(appContext)
        // AlertDialog.show() must run on the main thread; posting here lets callers on other
        // threads use this method. If activity is null, no dialog appears.
        activity?.runOnUiThread(Runnable {
            roomDetailsErorDialog = builder.setMessage(errorTitle)
                .setPositiveButton(ctaText, dialogClickListener)
                .setCancelable(false)
                .show()
        })
    }

    private fun showWaitingConnectToClassDialog() {
        progressDialog = ProgressAnimDialog.show(
                appContext,
                getString(R.string.loading),
                false,
                DialogInterface.OnCancelListener { paramDialogInterface ->
                    try {
                        if (progressDialog != null && progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    } catch (e: Exception) {
                        LorlaNiaExceptionHandler.handle(e)
                    }
                })
    }

    private fun startRecording() {
        val startRecordingRequest = StartRecordingRequest(historyId = historyId)
        NetworkManager.getApiService()?.startRecording(jwtToken, startRecordingRequest)
                ?.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Only HTTP 200 counts as success; any other code, including other 2xx
                        // codes, is tracked as a failure. If no API service is available, no
                        // request is sent and no event is tracked.
                        if (response.code() == 200) {
                            LorlaNiaSdkManager.getInstance()?.let {
                                if (it.isAnalyticsEnabled) {
                                    DiagnosticsUtility.getInstance().trackEvent(
                                            "Video_Screen/start_recording",
                                            "fetching", "success", analyticsDataMap)
                                }
                            }
                            Log.d(TAG, "startRecording() success")

                        } else {
                            LorlaNiaSdkManager.getInstance()?.let {
                                if (it.isAnalyticsEnabled) {
                                    DiagnosticsUtility.getInstance().trackEvent(
                                            "Video_Screen/start_recording",
                                            "fetching", "failure", analyticsDataMap)
                                }
                            }
                            Log.d(TAG, "startRecording() fail " + response.code())
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        t.message?.let { Log.e(TAG, it) }
                        LorlaNiaSdkManager.getInstance()?.let {
                            if (it.isAnalyticsEnabled) {
                                DiagnosticsUtility.getInstance().trackEvent(
                                        "Video_Screen/start_recording",
                                        "fetching", "failure", analyticsDataMap)
                            }
                        }
                        Log.d(TAG, "startRecording() fail")
                    }

                })
    }

    private fun startVideoViewSizeListener() {

        val vto: ViewTreeObserver? = vidyoFrameLayout?.viewTreeObserver

        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // hence the check.
        if (vto != null && vto.isAlive) {
            // Register listener for global layout and perform an initial vidyoConnector.showViewAt() when done
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    Log.e(TAG, "vto.addOnGlobalLayoutListener ----> called")
                    // resize remote view only if the connector is set
                    vidyoConnector?.showViewAt(vidyoFrameLayout, 0, 0, vidyoFrameLayout!!.width, vidyoFrameLayout!!.height)

                    // Keeps a reference to this listener; nothing here unregisters it.
                    globalLayoutListener = this
                }
            })
        }
    }

    private fun startVidyoCall() {
        // Joins the room first, then applies in-call volume.
        joinVidyoRoom()
        inCallVolume()
    }

    /**
     * Ends Bluetooth SCO and switches output to the speakerphone.
     */
    private fun stopBluetooth() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isWiredHeadsetOn = false
        audioManager.isSpeakerphoneOn = true
    }

}
