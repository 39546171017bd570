package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.media.AudioManager
import android.view.View
import androidx.fragment.app.Fragment
import io.agora.rtc.RtcEngine
import io.agora.rtc.ScreenCaptureParameters
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import unnamed.CallCallbacks
import unnamed.DrawableIds
import unnamed.StringResources

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {
    lateinit var mCompositeAdapter: CompositeAdapter
    private var conferenceSdk: ConferenceSdkManager? = null
    private lateinit var participantViewModel: ParticipantsViewModel
    private lateinit var rtcEngine: RtcEngine
    private var isMicMute = false
    private var isCameraMute = false
    private var isForceMuteAll = false
    private var isHeadSetConnected = false
    private lateinit var audioManager: AudioManager
    private var isEarPhoneMute = false
    private var isSpeakerOn = false
    private var isAudioOnlyMode = false
    private var isClientHost = false
    private var guestName: String? = ""
    private var screenShareManager: ShareManager? = null
    /**
     * Covers a remote participant's share under Agora, and is checked alongside the local
     * ShareManager's isSharing.
     */
    private var isAgoraScreenShareInProgressForRemoteParticipant = false

    private fun switchToAudioOnlyMode() {
        // Observing remote screen share state here applies only to the non-Agora engine; under
        // Agora, the remote share is tracked through
        // isAgoraScreenShareInProgressForRemoteParticipant.
        if (!isAgoraMediaEngine()) {
            observeRemoteScreenShareState()
        }
        isAudioOnlyMode = true
        mCompositeAdapter.setAudioOnlyMode(true)
        getMainLayoutBinding().s?.s?.isSelected = true
        getMainLayoutBinding().s?.s?.isActivated = true
        // closeCamera runs only if the camera is still live, so an already muted camera is not
        // closed a second time.
        if (!isCameraMute) {
            closeCamera()
        }
        conferenceSdk?.audioOnlyMode(true)
        // The || short-circuits, so screenShareManager is dereferenced only when no remote Agora
        // share is in progress, and it must be non-null by then.
        if (isAgoraScreenShareInProgressForRemoteParticipant || screenShareManager!!.isSharing) {
            // Both branches hide p; they differ only in whether the adapter keeps shared content
            // visible in audio-only mode.
            mCompositeAdapter.setShowShareInAudioOnlyMode(true)
            getMainLayoutBinding().p.visibility = View.GONE
        } else {
            mCompositeAdapter.setShowShareInAudioOnlyMode(false)
            getMainLayoutBinding().p.visibility = View.GONE
        }
    }
    private fun toggleScreenShare() {
            // Screen capture takes both audio and video, with default video capture parameters.
            val params = ScreenCaptureParameters()
            params.captureAudio = true
            params.captureVideo = true
            val captureParams = ScreenCaptureParameters.VideoCaptureParameters()
            params.videoCaptureParameters = captureParams

            rtcEngine.startScreenCapture(params).toString()

    }
    private fun unMuteLocalMic() {
        if (participantViewModel.localParticipant.value != null) {
            // While mute-all is forced, a non-host gets only a warning toast, and isMicMute and
            // the UI stay unchanged.
            if (isForceMuteAll && !isClientHost) {
                context?.let {
                    CustomView.ShowShortToast(
                        it,
                        getString(StringResources.participant_force_unmute_warning)
                    )
                }?.show()

            } else {
                // This relies on the non-null check above for the same value.
                val participant = participantViewModel.localParticipant.value!!
                // A hard-muted participant may only unmute as co-host
                if (participant.isHardMute && !participant.isCoHostParticipant) {
                } else {
                    isMicMute = false
                    getMainLayoutBinding().r.x.text = getString(StringResources.audio_mute)
                    getMainLayoutBinding().r.s.isSelected = false
                    getMainLayoutBinding().r.s.isActivated = false
                    // A hard-muted participant reaching this point is a co-host and is released
                    // through audioMuteUnMute; any other participant only has its mic status
                    // updated.
                    if (participant.isHardMute) {
                        participantViewModel.audioMuteUnMute(participant, true)
                    } else {
                        participantViewModel.updateMicStatus(participant, true)
                    }
                    // The false flag marks this as an unmute, sent under the local participant's
                    // userId so other clients can update that participant.
                    conferenceSdk?.sendMicChatMessageForMuteUmute(
                        guestName, "", "", "",
                        false, participant.userId
                    )


                }
            }
        }
    }

    /**
     * Sets the audio options dialog and the main audio button from the current route. Earphone
     * mute wins over speaker, and speaker wins over the default device or headset. In every branch
     * exactly one of p, r and q is visible, matching the selected icon.
     */
    private fun updateAudioDialog() {
        // No Bluetooth or wired headset: offer the device earpiece instead of the headset
        if (!isBluetoothHeadsetConnected() && (!audioManager.isBluetoothScoAvailableOffCall || !audioManager.isBluetoothScoOn) && !audioManager.isWiredHeadsetOn) {
            if (isEarPhoneMute) {
                getMainLayoutBinding().s?.w?.setImageResource(DrawableIds.ic_speaker_mute_btn)
                getAudioOptionsBinding()?.p?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.r?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.q?.visibility = View.VISIBLE
                getAudioOptionsBinding()?.y?.setText(StringResources.audio_device)
                getAudioOptionsBinding()?.v?.setImageResource(DrawableIds.ic_audio_device)
                getAudioOptionsBinding()?.x?.setImageResource(DrawableIds.ic_audio_speaker)
                getAudioOptionsBinding()?.w?.setImageResource(DrawableIds.ic_audio_off_selected)
            } else if (isSpeakerOn && !isHeadSetConnected) {
                getAudioOptionsBinding()?.p?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.r?.visibility = View.VISIBLE
                getAudioOptionsBinding()?.q?.visibility = View.INVISIBLE
                getMainLayoutBinding().s?.w?.setImageResource(DrawableIds.ic_audio_speaker2)
                getAudioOptionsBinding()?.y?.setText(StringResources.audio_device)
                getAudioOptionsBinding()?.v?.setImageResource(DrawableIds.ic_audio_device)
                getAudioOptionsBinding()?.x?.setImageResource(DrawableIds.ic_audio_speaker_selected)
                getAudioOptionsBinding()?.w?.setImageResource(DrawableIds.ic_audio_off)
            } else {
                getAudioOptionsBinding()?.p?.visibility = View.VISIBLE
                getAudioOptionsBinding()?.r?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.q?.visibility = View.INVISIBLE
                getMainLayoutBinding().s?.w?.setImageResource(DrawableIds.ic_audio_speaker2)
                getAudioOptionsBinding()?.y?.setText(StringResources.audio_device)
                getAudioOptionsBinding()?.v?.setImageResource(DrawableIds.ic_audio_device_selected)
                getAudioOptionsBinding()?.x?.setImageResource(DrawableIds.ic_audio_speaker)
                getAudioOptionsBinding()?.w?.setImageResource(DrawableIds.ic_audio_off)
            }
        } else if (isEarPhoneMute) {
            getMainLayoutBinding().s?.w?.setImageResource(DrawableIds.ic_speaker_mute_btn)
            getAudioOptionsBinding()?.p?.visibility = View.INVISIBLE
            getAudioOptionsBinding()?.r?.visibility = View.INVISIBLE
            getAudioOptionsBinding()?.q?.visibility = View.VISIBLE
            getAudioOptionsBinding()?.y?.setText(StringResources.audio_headset)
            getAudioOptionsBinding()?.v?.setImageResource(DrawableIds.ic_audio_headset)
            getAudioOptionsBinding()?.x?.setImageResource(DrawableIds.ic_audio_speaker)
            getAudioOptionsBinding()?.w?.setImageResource(DrawableIds.ic_audio_off_selected)
        } else if (isSpeakerOn && !isHeadSetConnected) {
            getMainLayoutBinding().s?.w?.setImageResource(DrawableIds.ic_audio_speaker2)
            getAudioOptionsBinding()?.p?.visibility = View.INVISIBLE
            getAudioOptionsBinding()?.r?.visibility = View.VISIBLE
            getAudioOptionsBinding()?.q?.visibility = View.INVISIBLE
            getAudioOptionsBinding()?.y?.setText(StringResources.audio_headset)
            getAudioOptionsBinding()?.v?.setImageResource(DrawableIds.ic_audio_headset)
            getAudioOptionsBinding()?.x?.setImageResource(DrawableIds.ic_audio_speaker_selected)
            getAudioOptionsBinding()?.w?.setImageResource(DrawableIds.ic_audio_off)
        } else {
            getMainLayoutBinding().s?.w?.setImageResource(DrawableIds.ic_headset_btn2)
            getAudioOptionsBinding()?.p?.visibility = View.VISIBLE
            getAudioOptionsBinding()?.r?.visibility = View.INVISIBLE
            getAudioOptionsBinding()?.q?.visibility = View.INVISIBLE
            getAudioOptionsBinding()?.y?.setText(StringResources.audio_headset)
            getAudioOptionsBinding()?.v?.setImageResource(DrawableIds.ic_audio_headset_selected)
            getAudioOptionsBinding()?.x?.setImageResource(DrawableIds.ic_audio_speaker)
            getAudioOptionsBinding()?.w?.setImageResource(DrawableIds.ic_audio_off)
        }
    }
}
