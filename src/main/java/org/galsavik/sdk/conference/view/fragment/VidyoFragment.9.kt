package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.conference.model.Type
import org.galsavik.sdk.libraries.vidyo.events.RemoteMicrophoneStateUpdated
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import unnamed.CallCallbacks
import unnamed.StringResources
import io.reactivex.subjects.BehaviorSubject
import androidx.fragment.app.FragmentActivity

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener, ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService,
    MessageEventService, CallCallbacks {

    lateinit var mCompositeAdapter: CompositeAdapter
    private lateinit var participantViewModel: ParticipantsViewModel
    private val isRemoteSharingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    var fragmentActivity: FragmentActivity? = null

    private var isCameraMute = true
    private var conferenceSdk: ConferenceSdkManager? = null
    private var isToastShown = false
    private var screenShareFlagForClient: Boolean = false
    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener
    private var guestName: String? = null
    private var isAgoraScreenShareInProgressForRemoteParticipant: Boolean = false
    private lateinit var remoteParticipantSharingScreen: SdkParticipant
    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    private var showVidyoParticipantList: Boolean? = false
    private var sharingParticipantId: String? = null

    /**
     * Applies a remote participant's audio state change to the tile and the connection listener.
     */
    private fun onRemoteAudioStateChangedUi(state: Int, uid: Int) {
        // State 5 marks the remote mic as muted and states 3 and 6 as unmuted. Any other state
        // leaves the tile and the listener unchanged.
        when (state) {
            5 -> {
                RemoteMicrophoneStateUpdated(true, uid.toString())
                mCompositeAdapter.setUserMutedState(uid.toString(), true)
                lorlaNiaConnectionListener.onRemoteMicMuted(true)
            }
            3, 6 -> {
                RemoteMicrophoneStateUpdated(false, uid.toString())
                mCompositeAdapter.setUserMutedState(uid.toString(), false)
                lorlaNiaConnectionListener.onRemoteMicMuted(false)
            }
        }
    }

    /**
     * Always returns true, so every touch is consumed. Only DOWN and OUTSIDE toggle the panel.
     */
    fun onSingleTap(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_OUTSIDE -> {
                hideShowEntirePanel()
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {}
        }
        return true
    }

    private fun onRemoteWindowShareAdded(endpoint: SdkParticipant, source: RemoteWindowShare?) {
        fragmentActivity?.runOnUiThread {
            // Handler() binds to the looper of the calling thread, which is the UI thread inside
            // runOnUiThread. The true value reaches subscribers 500 ms later, after the rest of
            // this block has run.
            Handler().postDelayed({
                isRemoteSharingSubject.onNext(true)
            }, 500)

            // Only the first share-added event toasts. onRemoteWindowShareRemoved clears the flag
            // so the next share can toast again.
            if (!isToastShown) {
                val isShareScreenInProgress = isShareScreenInProgress()
                isToastShown = true
                // A remote share interrupts a local one: local sharing is stopped, the listener is
                // told, and the share button goes back to its idle state.
                if (isShareScreenInProgress) {
                    val string: String =
                        String.format(
                            getString(StringResources.lorlaNia_share_interrupted),
                            endpoint!!.name
                        )
                    handleToastMessages("ShowShortToast", string)
                    stopSharing()
                    lorlaNiaScreenShareListener?.onShareScreenStop()
                    fragmentActivity?.runOnUiThread {
                        getMoreOptionBinding().u.isSelected = false
                        getMoreOptionBinding().u.setActivated(false)
                        getMoreOptionBinding().D.text =
                            getString(StringResources.share_screen)
                    }
                } else {
                    handleToastMessages(
                        "ShowShortToast",
                        endpoint!!.name + " " + getString(StringResources.host_start_share)
                    )
                    sharingParticipantId = endpoint!!.uri
                }
            }
        }
        // These two lines run on the calling thread right away, not inside the UI block. They
        // still run when fragmentActivity is null. source!! throws if no share source is passed.
        isAgoraScreenShareInProgressForRemoteParticipant = true
        mCompositeAdapter.addRemoteWindowShare(source!!, endpoint)
    }

    /**
     * Removes the screen share of the remote participant and tells the user that sharing stopped
     */
    private fun onRemoteWindowShareRemoved() {
        var endpoint: SdkParticipant? = null
        // An endpoint is built only for the Agora engine. The method returns before resetting any
        // flag when nobody is sharing or the local participant is the one sharing.
        if (isAgoraMediaEngine()) {
            // The third component of the sharing participant is not needed here.
            val (name, participantId, _, objectId) =
                participantViewModel.participantSharingScreen ?: return
            if (participantViewModel.isLocalParticipantSharingScreen()) return
            endpoint = SdkParticipant(
                participantId!!,
                objectId!!,
                name!!,
                false,
                Type.NONE
            )
        }
        // Resetting this lets the next remote share show its start toast.
        isToastShown = false
        isAgoraScreenShareInProgressForRemoteParticipant = false
        if (endpoint != null) {
            mCompositeAdapter.removeRemoteWindowShare(endpoint!!)
        }

        handleToastMessages(
            "ShowShortToast",
            "${endpoint?.name} ${getString(StringResources.host_stop_share)}"
        )
    }

    /**
     * This callack method is used for STB
     * Use to removed Screen Share of client
     */
    private fun onRemoteWindowShareRemovedForExternalClient() {
        val message = "onRemoteWindowShareRemovedForSTB Called for ${remoteParticipantSharingScreen.id}"
        // remoteParticipantSharingScreen is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        isAgoraScreenShareInProgressForRemoteParticipant = false
        screenShareFlagForClient = false
        mCompositeAdapter.removeRemoteWindowShare(remoteParticipantSharingScreen)
    }

    /**
     * Fetches the screen share information once the screen share channel is joined
     */
    private fun requestScreenShareInformation() {
        getScreenShareInformationFromApi()
    }

    /**
     * Enters pip mode when a screen share has started
     */
    private fun onShareStartedEnterPip() {
        enterInPipMode()
    }

    /**
     * Updates the share button when a screen share has started
     */
    private fun onShareStartedUi() {
        getMoreOptionBinding().u.isSelected = true
        getMoreOptionBinding().u.isActivated = true
        getMoreOptionBinding().D.text =
            getString(StringResources.stop_screen_share)
    }

    /**
     * Hides the call controls when the user leaves the screen
     */
    private fun hideControlsOnUserLeaveHint() {
        getMainLayoutBinding().u.visibility =
            View.GONE
        getMainLayoutBinding().s?.root?.visibility =
            View.GONE
        getMainLayoutBinding().p.visibility =
            View.GONE
    }

    /**
     * this method used to resume call
     * resume call means turn on camera
     */

    private fun openCamera() {
        isCameraMute = false
        getMainLayoutBinding().r.v.isSelected =
            false
        getMainLayoutBinding().r.v.isActivated =
            false
        getMainLayoutBinding().r.B.text =
            getString(StringResources.stop_video)
        getMainLayoutBinding().s?.u?.visibility =
            View.VISIBLE
        getMainLayoutBinding().s?.u?.alpha =
            1f
        getMoreOptionBinding().q.isEnabled =
            true
        getMoreOptionBinding().q.alpha =
            1F

        handleNoVideoPreview()
        // Video is not started when guestName is null.
        guestName?.let { startVideo(isCameraMute, it) }
        // A null flag is treated like false.
        if (showVidyoParticipantList == true) {
            val jioParticipant = participantViewModel.localParticipant.value
            try {
                // A co-host who is hard-muted is unmuted through videoMuteUnMute. A participant
                // who is not hard-muted only has the camera status updated. A hard-muted
                // non-co-host gets only a warning toast.
                if (jioParticipant?.isCoHost == true || jioParticipant?.isHardVideoMute() == false) {
                    if (jioParticipant?.isHardVideoMute() == true) {
                        participantViewModel.localParticipant.value
                            ?.let { participantViewModel.videoMuteUnMute(it, true) }
                    } else {
                        participantViewModel.localParticipant.value
                            ?.let { participantViewModel.updateCameraStatus(it, true) }
                    }
                } else {
                    if (jioParticipant?.isHardVideoMute() == true) {
                        context?.applicationContext?.let {
                            CustomView.ShowShortToast(
                                it,
                                getString(StringResources.participant_force_unmute_warning)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures here are only printed, and the camera chat message below is still sent.
                e.printStackTrace()
            }
            conferenceSdk?.sendVideoChatMessageForCamera(
                guestName,
                "",
                "",
                "",
                true,
                jioParticipant?.userId
            )
        }
        handleNameInitialsVisibility(false)
    }


    private fun participantDeclinedCameraRequestMessage(participantName: SdkParticipant) {
        val msg = getString(StringResources.start_video_later, participantName.name)
        CustomView.showMessageDialogFragment(fragmentManager, msg)
    }

    private fun participantDeclinedMicRequestMessage(participantName: SdkParticipant) {
        val msg = getString(StringResources.start_mic_later, participantName.name)
        CustomView.showMessageDialogFragment(fragmentManager, msg)
    }

    private fun participantRaisedHandNotify(participant: SdkParticipant) {
        scheduleRaisedHandsNotifications(participant.name)
    }

    private fun participantLoweredHandUi() {
        getMoreOptionBinding().v?.isSelected =
            false
        getMoreOptionBinding().v?.isActivated =
            false
        getMoreOptionBinding().z?.text =
            getString(StringResources.raiseHand)
    }

    /**
     * Pauses the call by toggling the camera visibility
     */
    private fun pauseCall() {
        // Errors from toggling the camera go to LorlaNiaExceptionHandler and are not rethrown.
        try {
            conferenceSdk?.toggleCameraVisibility(true)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }


}
