package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.ConferenceChatMessage
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.socket.activity.WebSocketClientConnect
import org.galsavik.sdk.widget.composite.CompositeAdapter

import unnamed.CallCallbacks
import kotlinx.coroutines.Job
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import unnamed.StringResources

class VidyoFragment : Fragment(), View.OnClickListener,
    DialogInterface.OnKeyListener, IVideoFrameListener, ShareManager.Listener,
    SendMessageService, MessageEventService, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, CallCallbacks {

    var dynamicSDKDownloadManagerJob: Job? = null
        private set

    private var isMicMute = false
    /**
     * Zero means no end-call press has been accepted yet.
     */
    private var lastUserEndCallTime: Long = 0
    /**
     * Keyed by participant uri; entries are removed in getParticipantLowerHand.
     */
    private val raisedHandMap = HashMap<String, String>()
    private lateinit var audioManager: AudioManager

    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener

    var fragmentActivity: FragmentActivity? = null

    lateinit var mCompositeAdapter: CompositeAdapter

    private var progressDialog: ProgressAnimDialog? = null

    private lateinit var participantViewModel: ParticipantsViewModel
    private var conferenceSdk: ConferenceSdkManager? = null
    private var guestJWToken: String? = null
    private var guestName: String? = null
    private var lorlaNiaID: String? = null
    private var isForceMuteAll = false
    private var isClientSTB:Boolean = false
    private var isWhiteBoardForClientStarted: Boolean = false
    private lateinit var preferenceHelper: PreferenceHelper

    lateinit var pre: PrefHelper

    private var isHandRaised: Boolean = false
    private var isAudioOnlyMode: Boolean = false
    private var screenShareFlagForClient = false
    private lateinit var remoteParticipantSharingScreen: SdkParticipant

    var shouldRetryDownload: MutableLiveData<Boolean> = MutableLiveData()
        private set

    /**
     * Only the first sharing participant found while screenShareFlagForClient is false gets the
     * share handling. Later sharers in this list, or in later lists, are skipped until the flag is
     * cleared. Null uri, id or name are passed on as empty strings.
     */
    internal fun updateParticipantTileName(
        lstJioParticipantData: List<JioParticipant>
    ) {
        for (jioParticipant in lstJioParticipantData.withIndex()) {
            val logMessage = "JioParticipantData with screenshare status = ${jioParticipant.value.isSharingScreen}"
            if (isClientSTB && jioParticipant.value.isSharingScreen && !isWhiteBoardForClientStarted && !screenShareFlagForClient) {
                screenShareFlagForClient = true
                remoteParticipantSharingScreen = SdkParticipant(
                    jioParticipant.value.uri ?: "",
                    jioParticipant.value.participantID ?: "",
                    jioParticipant.value.name ?: ""
                )
                handleWindowShareEventForAgoraSdkForExternalClient(remoteParticipantSharingScreen)
            }
        }
        // Tile names are refreshed only for the Agora media engine. The screen-share check above
        // runs whatever the engine.
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.updateParticipantNames(lstJioParticipantData)
        }
    }

    /**
     * Consumes every key event: unhandled keys fall through to the final return true, and
     * ACTION_UP events are swallowed too, so the system never handles these keys itself.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        when (keyCode) {
            // Volume keys change STREAM_MUSIC rather than the ringer stream, showing the volume UI
            // and playing a feedback sound. Only the key-down changes the level.
            KeyEvent.KEYCODE_VOLUME_UP -> {

                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }
            // Up and down never move focus between controls. They keep focus on whichever of mic,
            // camera or end call already has it, and fall back to the mic button when none does.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    // When mainLinearLayout is not visible, every D-pad press first calls
                    // onVideoFrameClicked before acting on focus.
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    }
                    mainLayoutBinding.controls.micButton.requestFocus()

                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    }
                    mainLayoutBinding.controls.micButton.requestFocus()


                }
                return true
            }
            // Focus order is mic, camera, end call. Left moves one step back and stops at mic. If
            // no control has focus, nothing moves.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    }

                }
                return true
            }
            // Right moves one step forward and stops at end call. If no control has focus, nothing
            // moves.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    }


                }
                return true
            }
            // Center activates the focused control. If none is focused, the press is consumed with
            // no effect.
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        micControl()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        camControl()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        // Ignore repeated end-call presses within 1.5 seconds
                        if (lastUserEndCallTime == 0L || System.currentTimeMillis() - lastUserEndCallTime > 1500) {
                            alertDilogueCallDisconnect(false)
                            // The timestamp is updated only when the dialog is actually raised, so
                            // the window counts from the last accepted press. With a press at
                            // 10000 ms, a press at 11000 ms is ignored and one at 11600 ms raises
                            // the dialog again.
                            lastUserEndCallTime = System.currentTimeMillis()
                        }
                        return true
                    }

                }
                return true
            }
            // Back always raises the disconnect dialog on key-down, with none of the end-call
            // debounce.
            KeyEvent.KEYCODE_BACK -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    alertDilogueCallDisconnect(false)
                }
                return true
            }
            else -> {
            }
        }
        return true
    }

    /**
     * On STB clients the change goes straight to the connection listener, with no toast and no
     * change to isForceMuteAll.
     */
    override fun forceAudioMuteStatusChanged(muted: Boolean, sdkParticipant: SdkParticipant) {
        if (isClientSTB) {
            lorlaNiaConnectionListener.forceMuteStatus(muted, sdkParticipant)
        } else {
            val logMessage = "RTMClient --------> forceAudioMuteStatusChanged for ${sdkParticipant.id} with $muted"
            fragmentActivity?.runOnUiThread {
                val toastMessage: String
                // The toast is shown only when the change concerns the local guest user. The
                // isForceMuteAll update below applies to any participant.
                if (sdkParticipant.id == this@VidyoFragment.pre.getGuestUserId()) {
                    toastMessage = if (muted) {
                        "${fragmentActivity?.getString(StringResources.host_unmute_video)}"
                    } else {
                        "${fragmentActivity?.getString(StringResources.force_mute_all_participant_video_host)}"
                    }
                    handleToastMessages("ShowShortToastForeground", toastMessage)
                }
                if (!muted) {
                    isForceMuteAll = true
                }
            }
        }
    }

    /**
     * isMicMute is forced to false regardless of its previous value before micControl runs.
     */
    fun forceMuteAll() {
        isMicMute = false
        isForceMuteAll = true
        micControl()
        val sendChatMessageForFilterParticipants = ConferenceChatMessage(
            "PublicChat",
            "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
        )
        sendChatMessageForFilterParticipants.targetParticipantName = guestName
        sendChatMessageForFilterParticipants.event =
            "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE"
        sendChannelMessage(
            "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE",
            null,
            null
        )
    }

    fun forceUnmuteAll() {
        isForceMuteAll = false
        // isMicMute is flipped rather than set, so the effect of micControl here depends on the
        // state before the call.
        isMicMute = !isMicMute
        micControl()
        sendChannelMessage(
            "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE",
            null,
            null
        )
        var toastMessage = getString(StringResources.force_unmute_all_participant_video_host)
        handleToastMessages("ShowShortToastForeground", toastMessage)
    }

    /**
     * participant must be non-null because it is dereferenced with !!. A local host or co-host
     * changes its own mic; any other target gets a view-model update plus chat messages.
     */
    override fun getParticipantAudioMute(participant: JioParticipant?, audioMute: Boolean) {
        if ((participant!!.isHost || participant.isCoHostParticipant) &&
            participant.participantState.equals(JioParticipant.State.LOCAL)
        ) {
            conferenceSdk?.toggleMicrophone(audioMute)
            if (audioMute) {
                muteLocalMic()
            } else {
                unMuteLocalMic()
            }
        } else {
            participantViewModel.muteUnMuteParticipantLatestHost(participant, !audioMute)
            val localParticipant = participantViewModel.localParticipant.value
            conferenceSdk?.sendMicChatMessageForMuteUmute(
                guestName,
                participant.participantID!!,
                participant.uri,
                participant.name!!,
                audioMute,
                localParticipant?.userId
            )
            // The private message is sent only to remote targets. It needs non-null
            // localParticipant, its userId, and the target's participantID, uri and name, or !!
            // throws.
            if (participant.participantState != JioParticipant.State.LOCAL) {
                this@VidyoFragment.sendPrivateChatMessage(
                    localParticipant!!.userId!!,
                    participant.participantID!!,
                    participant.uri!!,
                    participant.name!!, if (audioMute) {
                        "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP"
                    } else {
                        "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START"
                    }
                )
            }
        }
    }

    /**
     * participant must be non-null despite the let above, because it is dereferenced with !!
     * further down.
     */
    override fun getParticipantLowerHand(participant: JioParticipant?) {
        participant?.let {
            participantViewModel.lowerParticipantHand(participant)
        }
        val localParticipant = participantViewModel.localParticipant.value
        val sendChatMessageForFilterParticipants =
            ConferenceChatMessage(
                "PublicChat",
                "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
            )
        val localUri = localParticipant?.uri
        // A prefix match on uri treats the target as the local user. In that case the local
        // controls are re-enabled and the hand icon is hidden on the UI thread, and nothing is
        // broadcast.
        if (localUri != null && localUri.startsWith(participant!!.uri)) {
            isHandRaised = false
            fragmentActivity?.runOnUiThread {
                with(mainLayoutBinding) {
                    controls.also {
                        it.camButton.isEnabled = true
                        it.micButton.isEnabled = true
                    }
                    handRaiseIcon.visibility = View.GONE
                    controls.endCallButton?.isEnabled = true
                }
            }
        } else {
            // For any other target, the local participant's hand is lowered as well and the
            // lower-hand event is broadcast with the target attached.
            if (!(participantViewModel.localParticipant.value == null)) {
                participantViewModel.lowerHand(participantViewModel.localParticipant.value as JioParticipant)
            }
            sendChatMessageForFilterParticipants.targetParticipantName = guestName
            sendChatMessageForFilterParticipants.event =
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@PARTICIPANT_LOWER_HAND"
            sendChannelMessage(
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND",
                null,
                participant
            )
        }
        // The raised-hand entry is removed in both branches.
        raisedHandMap.remove(participant!!.uri)
    }

    override fun getParticipantVideoMute(
        participant: JioParticipant?,
        videoMute: Boolean
    ) {
        // For a local host or co-host in audio-only mode, the camera is not toggled and a warning
        // toast is shown instead.
        if ((participant!!.isHost || participant.isCoHostParticipant) &&
            participant.participantState.equals(JioParticipant.State.LOCAL)
        ) {
            if (isAudioOnlyMode) {
                val toastMessage = getString(StringResources.audio_only_warning)
                handleToastMessages("ShowShortToast", toastMessage)

            } else {
                camControl()
            }
        } else {
            // The view model and the camera message take the inverse of videoMute. The private
            // message uses the STOP suffix when videoMute is true.
            participantViewModel.videoMuteUnMute(participant, !videoMute)
            val localParticipant =
                participantViewModel.localParticipant.value
            conferenceSdk?.sendVideoChatMessageForCamera(
                guestName,
                participant.participantID!!,
                participant.uri,
                participant.name!!,
                !videoMute,
                localParticipant?.participantID
            )
            this@VidyoFragment.sendPrivateChatMessage(
                participant.userId!!,
                participant.participantID!!,
                participant.uri!!,
                participant.name!!, if (videoMute) {
                    "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP"
                } else {
                    "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START"
                }
            )
        }
    }

    /**
     * The token is persisted only when non-null. The join call, socket setup and final load run
     * either way, even with a null token.
     */
    override fun guestLoginParseResponse(
        jwtToken: String?,
        guestUserId: String?
    ) {
        guestJWToken = jwtToken
        if (jwtToken != null) {
            preferenceHelper.guestToken = jwtToken
            pre.setGuestJwtToken(jwtToken)
            pre.setGuestUserId(guestUserId)
        }
        callingJoinCallApi(jwtToken, lorlaNiaID)
        // Runs after the token and user id are written to pre, so the prefs handed to the socket
        // already hold them.
        WebSocketClientConnect.getInstance(context).setCreateSocket(pre)
        loadFinalData()
    }

    /**
     * Safe to call with no dialog or one already dismissed. Any exception from dismiss is passed
     * to LorlaNiaExceptionHandler rather than thrown.
     */
    fun hideLoader() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (exception: Exception) {
            LorlaNiaExceptionHandler.handle(exception)
        }
    }
}
