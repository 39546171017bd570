package org.galsavik.sdk.conference.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.observe
import io.agora.rtc.RtcEngine
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.subjects.BehaviorSubject
import unnamed.CallCallbacks
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import org.galsavik.sdk.common.customview.CustomView
import unnamed.ColorResources
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.StringResources
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.models.LocalCamera
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView

// This part of VidyoFragment sets up the video layout and the local camera, and handles the dialogs
// that ask to start the microphone or the camera, the on-going screen share dialog and the raised hand notices.
// Used here, declared in other parts:
// getMainLayoutBinding(), handleToastMessages(), handleUnMutedCameraViewsStates(), isAgoraMediaEngine(),
// sendPrivateChatMessage(), startVideo(), switchOffAudioOnlyMode(), showOnGoingScreenShareDialogItem()
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService,
    MessageEventService, CallCallbacks {

    private lateinit var mVideoFrame: CompositeView
    private var conferenceSdk: ConferenceSdkManager? = null
    lateinit var mCompositeAdapter: CompositeAdapter

    private lateinit var participantViewModel: ParticipantsViewModel
    var fragmentActivity: FragmentActivity? = null
    private var appContext: Context? = null

    private var guestName: String? = null
    private lateinit var rtcEngine: RtcEngine

    private lateinit var frameLayout: FrameLayout

    private var isForceMuteAll = false

    //audio-only mode variables

    private var isAudioOnlyMode = false

    private var isMicMute = false
    private var isCameraMute = false

    private var startVideoAlertDialog: Dialog? = null
    private var startMicAlertDialog: Dialog? = null

    private val isStartVideoRequestedForAgora = MutableLiveData<SdkParticipant>()
    private val isStartMicRequestedForAgora = MutableLiveData<SdkParticipant>()
    private val raisedHandScheduledList = ArrayList<String>()
    private val notificationsScheduled = AtomicBoolean(false)

    private fun setUpCustomLayout() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // appContext must be set before this runs, or the non-null assertion throws.
        mVideoFrame = CompositeView(appContext!!, false)
        mVideoFrame.setLayoutParams(layoutParams)

        mVideoFrame.setBackgroundColor(getResources().getColor(ColorResources.black))
        // Starts with an empty list so the adapter has a participant list before the first
        // LiveData update. Later updates replace it with the latest list.
        val participantList =
            BehaviorSubject.createDefault<List<JioParticipant>>(ArrayList<JioParticipant>())
        // Tied to the fragment lifecycle, so participant updates reach the adapter only while this
        // fragment is active.
        participantViewModel.getParticipantList()
            .observe(this) { participants ->
                participantList.onNext(participants)
            }
        // The adapter is only created once the conference SDK is available
        conferenceSdk?.let {
            mCompositeAdapter =
                CompositeAdapter(
                    false,
                    participantList,
                    it
                )
        }
        mVideoFrame.setAdapter(mCompositeAdapter)
        frameLayout.addView(mVideoFrame)
    }

    private fun setUpLocalVideoForLocalParticipant(userRole: Int) {
        try {
            // Publishing of the local video is muted before video is enabled, so turning video on
            // does not start sending camera frames until the camera is unmuted.
            rtcEngine.muteLocalVideoStream(true)
            rtcEngine.enableVideo()
            var displayName: String? = null
            val localParticipant = participantViewModel.getLocalParticipant()

            val participant: JioParticipant? = localParticipant?.value
            if (participant != null) {
                displayName = participant.name
            }
            mCompositeAdapter.addLocalCamera(
                LocalCamera(
                    userRole.toString(), guestName
                )
            )

            mCompositeAdapter.setEnableLocalCamera(true)
        } catch (e: Exception) {
            // Failures while setting up the local camera are ignored
        }
    }

    private fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    /**
     * Synchronized so that two requests arriving together cannot both see no dialog showing and
     * open two dialogs.
     */
    @Synchronized
    private fun showAlertToStartMic(host: SdkParticipant?, hostID: String?) {
        // A request to start the mic is ignored unless the mic is currently muted.
        if (isMicMute) {
            // While a mic dialog is already showing, further requests are dropped rather than
            // queued.
            if (!(startMicAlertDialog != null && startMicAlertDialog!!.isShowing)) {
                startMicAlertDialog = fragmentActivity?.let { Dialog(it) }
                startMicAlertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                startMicAlertDialog?.setCancelable(false)
                startMicAlertDialog?.setCanceledOnTouchOutside(false)
                startMicAlertDialog?.setContentView(LayoutResources.dialog_ask_to_start_video)
                val textView_message: TextView? =
                    startMicAlertDialog?.findViewById<TextView>(IdResources.textView_message)
                textView_message?.text =
                    getString(
                        StringResources.ask_to_start_mic_message,

                        if (host != null) showHostNameInMessage(host.name) else hostID
                    )
                val btn_yes: TextView? = startMicAlertDialog?.findViewById<TextView>(IdResources.btn_yes)
                val btn_no: TextView? = startMicAlertDialog?.findViewById<TextView>(IdResources.btn_no)

                btn_yes?.setOnClickListener(View.OnClickListener {
                    // While everyone is force-muted, Yes does not unmute. It shows a warning and
                    // still closes the dialog.
                    if (!isForceMuteAll) {
                        isMicMute = false
                        context?.applicationContext?.let { applicationContext ->
                            CustomView.ShowShortToast(
                                applicationContext, getString(
                                    StringResources.mic_unmute
                                )
                            )
                        }
                        fragmentActivity?.runOnUiThread(Runnable {
                            getMainLayoutBinding().callControls.micStatusText.setText(getString(StringResources.audio_mute))
                            getMainLayoutBinding().callControls.micButton.setSelected(false)
                            getMainLayoutBinding().callControls.micButton.setActivated(false)
                        })
                        conferenceSdk?.toggleMicrophone(false)


                        // The local participant may not be known yet. In that case the mic status
                        // in the list is left unchanged.
                        if (participantViewModel
                                .getLocalParticipant().value != null
                        ) {
                            val participant: JioParticipant =
                                participantViewModel
                                    .getLocalParticipant().getValue()!!
                            participantViewModel.updateMicStatus(
                                participant,
                                true

                            )
                        }
                        // Clearing the pending request on both Yes and No means the request counts
                        // as handled whichever button is pressed.
                        isStartMicRequestedForAgora.setValue(null)
                    } else {
                        val toast: Toast? =
                            context?.let { fragmentContext ->
                                CustomView.ShowShortToast(fragmentContext, getString(
                                    StringResources.participant_force_unmute_warning
                                ))
                            }
                        toast?.show()
                    }
                    startMicAlertDialog!!.dismiss()
                })

                btn_no?.setOnClickListener(View.OnClickListener {
                    // A decline reply goes only to a known host and only on the Agora engine.
                    // Requests identified by hostID alone get no reply.
                    if (isAgoraMediaEngine() && host != null) {
                        sendPrivateChatMessage(
                            "", host.id,
                            host.uri,
                            host.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE"
                        )
                    }
                    isStartMicRequestedForAgora.setValue(null)
                    startMicAlertDialog!!.dismiss()
                })
                startMicAlertDialog!!.show()
            }
        }
    }

    @Synchronized
    private fun showAlertToStartVideo(host: SdkParticipant?, hostID: String?) {
        // A request to start the video is ignored unless the camera is currently muted.
        if (isCameraMute) {
            // While a video dialog is already showing, further requests are dropped.
            if (!(startVideoAlertDialog != null && startVideoAlertDialog!!.isShowing)) {
                startVideoAlertDialog = fragmentActivity?.let { Dialog(it) }
                startVideoAlertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                startVideoAlertDialog?.setCancelable(false)
                startVideoAlertDialog?.setCanceledOnTouchOutside(false)
                startVideoAlertDialog?.setContentView(LayoutResources.dialog_ask_to_start_video)
                val textView_message: TextView? =
                    startVideoAlertDialog?.findViewById<TextView>(IdResources.textView_message)
                // Audio-only mode uses its own message, because accepting also leaves audio-only
                // mode.
                if (isAudioOnlyMode) {
                    textView_message?.text =
                        getString(
                            StringResources.ask_to_start_video_in_audio_only_message,

                            if (host != null) showHostNameInMessage(host.name) else hostID
                        )
                } else {
                    textView_message?.text =
                        getString(
                            StringResources.ask_to_start_video_message,

                            if (host != null) showHostNameInMessage(host.name) else hostID
                        )
                }

                val btn_yes: TextView? = startVideoAlertDialog?.findViewById<TextView>(IdResources.btn_yes)
                val btn_no: TextView? = startVideoAlertDialog?.findViewById<TextView>(IdResources.btn_no)
                btn_yes?.setOnClickListener(View.OnClickListener {
                    // Audio-only mode is switched off before the camera is unmuted and video is
                    // started.
                    if (isAudioOnlyMode) {
                        switchOffAudioOnlyMode()
                    }
                    isCameraMute = false
                    context?.applicationContext?.let { applicationContext ->
                        CustomView.ShowShortToast(applicationContext, getString(
                            StringResources.cam_unmute
                        ))
                    }
                    handleUnMutedCameraViewsStates()
                    // Video is started only when a guest name is set. isCameraMute is already
                    // false at this point.
                    guestName?.let { it1 -> startVideo(isCameraMute, it1) }

                    // As with the mic, the camera status is updated only when the local
                    // participant is known.
                    if (participantViewModel
                            .getLocalParticipant().value != null
                    ) {
                        val participant: JioParticipant =
                            participantViewModel
                                .getLocalParticipant().getValue()!!
                        participantViewModel.updateCameraStatus(
                            participant,
                            true

                        )
                    }
                    isStartVideoRequestedForAgora.setValue(null)
                    startVideoAlertDialog?.dismiss()
                })
                btn_no?.setOnClickListener(View.OnClickListener {
                    // As with the mic, a decline reply goes only to a known host on the Agora
                    // engine.
                    if (isAgoraMediaEngine() && host != null) {
                        sendPrivateChatMessage(
                            "", host.id,
                            host.uri,
                            host.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE"
                        )
                    }
                    isStartVideoRequestedForAgora.setValue(null)
                    startVideoAlertDialog?.dismiss()
                })
                // The dialog is not shown while the activity is finishing, because showing a
                // dialog on a finishing activity can fail.
                if (!fragmentActivity!!.isFinishing()) startVideoAlertDialog?.show()
            }
        }
    }

    /**
     * Null or an empty name falls back to the generic host text. For example, null gives the host
     * string, while "Ann" gives "Ann".
     */
    private fun showHostNameInMessage(hostName: String?): String {
        return if (TextUtils.isEmpty(hostName)) getString(StringResources.host) else hostName
            ?: getString(StringResources.host)
    }

    private fun showOnGoingScreenShareDialog() {
        val items: Array<CharSequence?> = arrayOfNulls<CharSequence>(1)
        items[0] = getString(StringResources.participant_screen_share)

        val builder: AlertDialog.Builder = AlertDialog.Builder(appContext)
        builder.setTitle("")
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            showOnGoingScreenShareDialogItem(
                dialog,
                item
            )
        })
            .setPositiveButton(getString(StringResources.dialog_button_ok),
                DialogInterface.OnClickListener { dialog: DialogInterface, id: Int -> dialog.dismiss() })
        builder.create()
        builder.setCancelable(false) // This blocks the 'BACK' button

        builder.show()
    }


    /**
     * Raised hands are reported in one toast per batch, led by the first name. One name gives
     * "<name>" + the someone-raised-hand text. Two names give the plus-1 text. Three or more give
     * the plus-more text.
     */
    private fun showRaiseHandNotifications() {
        if (raisedHandScheduledList.size == 1) {
            handleToastMessages(
                "ShowToastWithHandIcon",
                raisedHandScheduledList.get(0) + getString(
                    StringResources.raise_hand_notif_someone_raised_hand
                )
            )
        } else if (raisedHandScheduledList.size == 2) {
            handleToastMessages(
                "ShowToastWithHandIcon",
                raisedHandScheduledList.get(0) + getString(
                    StringResources.raise_hand_notif_plus_1
                )
            )
        } else if (raisedHandScheduledList.size > 2) {
            handleToastMessages(
                "ShowToastWithHandIcon",
                raisedHandScheduledList.get(0) + getString(
                    StringResources.raise_hand_notif_plus_more
                )
            )
        }

        // The flag is reset and the list cleared even when the list was empty, so the next raised
        // hand starts a new batch.
        notificationsScheduled.set(false)
        raisedHandScheduledList.clear()
    }
}
