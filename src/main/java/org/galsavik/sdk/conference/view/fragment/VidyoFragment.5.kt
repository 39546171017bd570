package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.conference.model.Type
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import unnamed.CallCallbacks
import androidx.lifecycle.MutableLiveData
import unnamed.StringResources
import androidx.fragment.app.FragmentActivity

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler,
    SendMessageService, MessageEventService, CallCallbacks {

    private lateinit var participantViewModel: ParticipantsViewModel


    /**
     * Screen-share uid passed as a string id to RemoteCamera and RemoteWindowShare; stays 0 until
     * set.
     */
    private var agoraScreenShareUserID = 0
    private var handler: Handler? = null
    private var isAgoraScreenShareInProgressForRemoteParticipant = false
    private lateinit var remoteParticipantSharingScreen: SdkParticipant

    /**
     * Kept so that a new countdown can cancel the pending one.
     */
    private var countDownLayoutTimer : CountDownTimer? = null
    internal var fragmentActivity: FragmentActivity? = null
    private var guestName : String? = null
    private var isAudioOnlyMode: Boolean = false
    private var isCameraMute = false
    private var isForceMuteAll = false
    private var isMicMute = false
    private var isPinch = false
    private val isStartMicRequestedForAgora = MutableLiveData<SdkParticipant>()
    private val isStartVideoRequestedForAgora = MutableLiveData<SdkParticipant>()
    private var screenShareManager: ShareManager? = null
    private var showBottomPanel = false

    companion object {

        /**
         * Runs 500 ms later on the calling thread's Looper; the no-argument Handler() throws if
         * that thread has none. The local-sharing check happens when the delay ends, not at call
         * time, so a local share started in between wins.
         */
        private fun postWindowShareForAgoraSdk(fragment: VidyoFragment, participant: JioParticipant) {
            Handler().postDelayed({
                if (fragment.participantViewModel.isLocalParticipantSharingScreen()) {
                    return@postDelayed
                }
                // The uri, participantID and name of the participant must be non-null; a null
                // throws inside the posted runnable, not in the caller.
                val remoteSDkParticipant = SdkParticipant(
                    participant.uri!!,
                    participant.participantID!!,
                    participant.name!!,
                    false,
                    Type.NONE
                )
                val camera = RemoteCamera(
                    fragment.agoraScreenShareUserID.toString(),
                    participant.name, null
                )
                // remoteParticipantSharingScreen is lateinit and read only when this delayed block
                // runs, so it must be assigned within those 500 ms or this throws
                // UninitializedPropertyAccessException.
                fragment.onRemoteWindowShareAdded(
                    fragment.remoteParticipantSharingScreen, RemoteWindowShare(
                        -1, -1, -1, fragment.agoraScreenShareUserID.toString(),
                        participant.name!!, camera, null
                    )
                )
            }, 500)
        }

    }

    private fun handleWindowShareEventForAgoraSdkForExternalClient(participant: SdkParticipant) {
        // If handler is null, nothing is posted and the share is never added. Otherwise the inner
        // Handler binds to handler's thread, so the 500 ms delay and the view work both run there.
        handler?.post {
            Handler().postDelayed({
                if (participantViewModel.isLocalParticipantSharingScreen()) {
                    return@postDelayed
                }
                val camera = RemoteCamera(
                    agoraScreenShareUserID.toString(),
                    participant.name, null
                )
                onRemoteWindowShareAdded(
                    SdkParticipant(participant.uri,participant.uri, participant.name, false, Type.NONE), RemoteWindowShare(
                        -1, -1, -1, agoraScreenShareUserID.toString(),
                        participant.name!!, camera, null
                    )
                )
            }, 500)
        }
    }

    /**
     * Toggles the panels; isPinch true means they are hidden. Showing them restarts the 10 s
     * auto-hide timer, and hiding them leaves the top bar visible.
     */
    private fun hideShowEntirePanel() {
        getMainLayoutBinding().topBar.headerIcon?.requestFocus()
        if (isPinch) {
            isPinch = false
            if (showBottomPanel) {
                getMainLayoutBinding().controlsContainer.visibility = View.VISIBLE
                getMainLayoutBinding().bottomPanel?.root?.visibility = View.VISIBLE
                getMainLayoutBinding().topBar.root.visibility = View.VISIBLE
            }
            if (isAudioOnlyMode) {
                // Short-circuit order matters: screenShareManager is only dereferenced when no
                // remote share is running, and then it must be non-null.
                if (!isAgoraScreenShareInProgressForRemoteParticipant && !screenShareManager!!.isSharing) {
                    getMainLayoutBinding().videoContainer.visibility = View.GONE
                }
            }
            hideViewWithTimer()
        } else {
            isPinch = true
            if (showBottomPanel) {
                getMainLayoutBinding().controlsContainer.visibility = View.GONE
                getMainLayoutBinding().bottomPanel?.root?.visibility = View.GONE
            }
        }
    }

    private fun hostChangedParticipantMicStatus(
        flag: Boolean,
        fragment: VidyoFragment,
        sdkParticipant: SdkParticipant
    ) {
        // isMicMute is cleared before micControl() is called; a false flag changes nothing here.
        if (flag) {
            fragment.isMicMute = false
            if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                val host_mute_all_mic = fragment.getString(
                    StringResources.host_mute_mic_all,
                    fragment.showHostNameInMessage(sdkParticipant.name)
                )
                fragment.handleToastMessages("ShowShortToastForeground", host_mute_all_mic)
            }
            fragment.micControl()
        }
    }

    private fun hideOrShowParticipantIcon(flag: Boolean) {
        if (flag) {
            getMainLayoutBinding().topBar.participantIconGroup?.visibility = View.VISIBLE
        } else {
            getMainLayoutBinding().topBar.participantIconGroup?.visibility = View.GONE
        }
    }

    /**
     * The previous timer is cancelled first, so only one auto-hide countdown is ever pending. With
     * 10000 ms total and ticks every 1000 ms, the ticks do nothing and only onFinish acts.
     */
    private fun hideViewWithTimer() {
        if (countDownLayoutTimer != null) countDownLayoutTimer!!.cancel()
        countDownLayoutTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                // Setting isPinch here keeps the toggle in step, so the next tap shows the panels
                // instead of hiding them again.
                isPinch = true
                if (showBottomPanel) {
                    getMainLayoutBinding().controlsContainer.visibility = View.GONE
                    getMainLayoutBinding().bottomPanel?.root?.visibility = View.GONE
                }
            }
        }.start()
    }

    private fun hostDisconnectedParticipant(sdkParticipant: SdkParticipant, fragment: VidyoFragment) {
        if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
            val host_guest_disconnect = fragment.getString(
                StringResources.participant_disconnected,
                fragment.showHostNameInMessage(sdkParticipant.name)
            )
            fragment.handleToastMessages("ShowShortToastNew", host_guest_disconnect)
        }
    }

    private fun hostLoweredAllHands(fragment: VidyoFragment, sdkParticipant: SdkParticipant) {
        val host_lowered_all = fragment.getString(
                StringResources.raise_hand_host_lowered_all,
                sdkParticipant.name?.let { fragment.showHostNameInMessage(it) }
        )
        fragment.handleToastMessages("ShowShortToast",host_lowered_all)
        // The raise-hand control is reset even if the local hand was not raised.
        fragment.getMoreOptionBinding().raiseHandLayout?.isSelected = false
        fragment.getMoreOptionBinding().raiseHandLayout?.isActivated = false
        fragment.getMoreOptionBinding().raiseHandText?.text = fragment.getString(StringResources.raiseHand)
    }

    private fun hostLoweredParticipantHand(fragment: VidyoFragment, sdkParticipant: SdkParticipant) {
        val host_lowered_self = fragment.getString(
                StringResources.raise_hand_host_lowered_your,
                sdkParticipant.name?.let { fragment.showHostNameInMessage(it) }
        )
        fragment.handleToastMessages("ShowShortToast",host_lowered_self)
        fragment.getMoreOptionBinding().raiseHandLayout?.isSelected = false
        fragment.getMoreOptionBinding().raiseHandLayout?.isActivated = false
        fragment.getMoreOptionBinding().raiseHandText?.text = fragment.getString(StringResources.raiseHand)
    }

    private fun hostMutedParticipantCamera(flag: Boolean, fragment: VidyoFragment,
                                           targetHostUserId: String, value: String?, sdkParticipant: SdkParticipant) {
        if (flag) {
            // The branch needs a non-empty targetHostUserId and a value equal to the local
            // participantID. If localParticipant has no value yet, the let yields null, `== true`
            // fails and the event is ignored. A null value never matches.
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.localParticipant.value?.let {
                    value.equals(it.participantID)
                } == true) {
                fragment.guestName?.let { fragment.stopVideo(it) }
                if (fragment.participantViewModel.cameraHardMuteStatus) {
                    // No toast when the sender is the local user, because they already know what
                    // they did. The wording depends on whether the camera mute is hard.
                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_force_mute_cam = fragment.getString(
                                StringResources.host_force_mute_participant_camera,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_force_mute_cam)
                    }

                } else {
                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_mute_cam = fragment.getString(
                                StringResources.host_mute_camera,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_mute_cam)
                    }
                }
                fragment.handleMutedCameraViewStates()
            }
        } else {
            fragment.isCameraMute = !flag
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.localParticipant.value?.let {
                    value.equals(it.participantID)
                } == true) {
                // Holds the participant whose video start was requested; posted only when the
                // event targets the local participant.
                fragment.isStartVideoRequestedForAgora.postValue(sdkParticipant)

            }
            // The camera button is shown again on every unmute event, even when the event targets
            // someone else.
            fragment.getMainLayoutBinding().bottomPanel?.cameraButton?.visibility = View.VISIBLE
        }
    }

    private fun hostMutedParticipantCameraToast(flag: Boolean, fragment: VidyoFragment,sdkParticipant: SdkParticipant) {
        if (flag) {
            // fragmentActivity must be non-null, so this cannot run once the host activity is
            // cleared. ShowShortToast may return null, hence the safe call.
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_mute_camera, sdkParticipant.name)
            )?.show()
        } else {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_unmute_camera, sdkParticipant.name)
            )?.show()
        }
    }
    private fun hostMutedParticipantMic(flag: Boolean, fragment: VidyoFragment,
                                        targetHostUserId: String, value: String?, sdkParticipant: SdkParticipant) {
        if (flag) {
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.localParticipant.value?.let {
                    value.equals(it.participantID)
                } == true) {
                // Force-mute wording follows the fragment's isForceMuteAll flag, whereas the
                // camera path reads cameraHardMuteStatus from the view model.
                if (fragment.isForceMuteAll) {

                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_force_mute_mic = fragment.getString(
                                StringResources.host_force_mute_participant_mic,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_force_mute_mic)
                    }
                } else {
                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_mute_mic = fragment.getString(
                                StringResources.host_mute_mic,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_mute_mic)
                    }
                }
                // micControl() runs only when the event targets the local participant; toasts
                // alone never change the mic.
                fragment.micControl()
            }
        } else {
            fragment.isMicMute = !flag
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.localParticipant.value?.let {
                    value.equals(it.participantID)
                } == true) {
                fragment.isStartMicRequestedForAgora.postValue(sdkParticipant)
            }

        }
    }

    private fun hostMutedParticipantMicToast(flag: Boolean, fragment: VidyoFragment,sdkParticipant: SdkParticipant) {
        if (flag) {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_mute_mic, sdkParticipant.name)
            )?.show()
        } else {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_unmute_mic, sdkParticipant.name)
            )?.show()
        }
    }
}
