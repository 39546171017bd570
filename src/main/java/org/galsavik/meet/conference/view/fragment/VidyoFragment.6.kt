package org.galsavik.meet.conference.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.vidyo.VidyoClient.Connector.Connector
import org.galsavik.meet.R
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.participants.JioParticipant
import org.galsavik.meet.participants.ParticipantListAdapter
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.screenShare.ScreenShareViewModel
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener,
    Connector.IRegisterReconnectEventListener, GuestLoginAPIService.GuestLoginAPIResponseListener {
    private lateinit var appContext: Context
    lateinit var screenShareViewModel: ScreenShareViewModel
    private lateinit var participantViewModel: ParticipantViewModel
    private lateinit var vidyoManager: VidyoManager
    private var isEarPhoneMute = false
    private lateinit var groupDetails: Group
    lateinit var audioManager: AudioManager
    lateinit var activity: AppCompatActivity
    private var audioDeviceView: ImageView? = null
    private var audioSpeakerView: ImageView? = null
    private var audioOffView:ImageView? = null
    private var audioDeviceSelectedView: ImageView? = null
    private var audioSpeakerSelectedView: ImageView? = null
    private var audioOffSelectedView: ImageView? = null
    private var audioTextView:TextView? = null
    private var speakerText:TextView? = null
    private var participantText:TextView? = null
    private var isSpeakerOn = false
    private var mainLLayout: FrameLayout? = null
    private var isHandRaised : Boolean = false
    private var guestName: String? = null
    private var guestJWToken: String? = null
    private var voiceToggle: ImageView? = null
    private var participantListAdapter: ParticipantListAdapter? = null
    var isHeadSetConnected: Boolean = false

    // Refreshes the audio route views; the first branch covers the case where no
    // Bluetooth or wired headset is in use.
    fun updateAudioDialog() {
        // Built-in route: no Bluetooth headset, no Bluetooth SCO link and no wired headset. Any
        // one of them being active selects the headset branch below.
        if(!isBluetoothHeadsetConnected() &&
            !(audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn ) &&
            !audioManager.isWiredHeadsetOn
        ) {
            // Mute wins over the speaker setting. In each branch exactly one of the three selected
            // markers is VISIBLE.
            if(isEarPhoneMute) {
                voiceToggle?.setImageResource(R.drawable.ic_speaker_mute_btn)
                speakerText?.setText(R.string.audio_off)
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.VISIBLE
                audioTextView?.setText(R.string.audio_device)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_device)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off_selected)
            } else if(isSpeakerOn && !isHeadSetConnected) {
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.VISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                voiceToggle?.setImageResource(R.drawable.ic_speaker_unmute_btn)
                speakerText?.setText(R.string.audio_speaker)
                audioTextView?.setText(R.string.audio_device)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_device)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker_selected)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            } else {
                audioDeviceSelectedView!!.visibility = View.VISIBLE
                audioSpeakerSelectedView!!.visibility = View.INVISIBLE
                audioOffSelectedView!!.visibility = View.INVISIBLE
                voiceToggle?.setImageResource(R.drawable.ic_speaker_unmute_btn)
                speakerText?.setText(R.string.audio_device)
                audioTextView?.setText(R.string.audio_device)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_device_selected)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            }
        } else {
            if(isEarPhoneMute) {
                voiceToggle?.setImageResource(R.drawable.ic_speaker_mute_btn)
                speakerText?.setText(R.string.audio_off)
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.VISIBLE
                audioTextView?.setText(R.string.audio_headset)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_headset)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off_selected)
            } else if(isSpeakerOn && !isHeadSetConnected) {
                voiceToggle?.setImageResource(R.drawable.ic_speaker_unmute_btn)
                speakerText?.setText(R.string.audio_speaker)
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.VISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                audioTextView?.setText(R.string.audio_headset)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_headset)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker_selected)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            } else {
                voiceToggle?.setImageResource(R.drawable.ic_headset_btn)
                speakerText?.setText(R.string.audio_headset)
                audioDeviceSelectedView?.visibility = View.VISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                audioTextView?.setText(R.string.audio_headset)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_headset_selected)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            }
        }
    }
    private fun updateParticipantList(participants: List<JioParticipant>) {
        // The count uses the full input list, so an empty list shows 0.
        participantText?.text = getString(R.string.participant_popup_name).format(participants.size)
        participantListAdapter?.let { adapter ->
            val userList = participants.sortedWith(
                compareBy<JioParticipant> { !it.isModerator }.thenBy {
                    it.name.lowercase()
                })
            // Hands the adapter shallow copies, so later changes to the original participant
            // objects don't alter items already submitted.
            adapter.submitList(userList.map { participant -> participant.copy() })
        }
    }

    fun bottomPanelIcons(isVisibilty: Boolean) {
        if(isVisibilty) {
            mainLLayout?.visibility = View.VISIBLE
        } else {
            // GONE also releases the panel's layout space, unlike INVISIBLE.
            mainLLayout?.visibility = View.GONE
        }
    }

    /**
     * Returns true for every key, handled or not, and for both press and release, so no key event
     * is passed on from here.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Acting only on ACTION_DOWN makes each press change the volume once even though
                // the release is also consumed.
                if (action == KeyEvent.ACTION_DOWN) {
                    // The volume keys move the media stream (STREAM_MUSIC), not the in-call
                    // stream.
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        5
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        5
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_BACK -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    // Same dialog and arguments as onBackPressed, so the back key and a back press
                    // behave alike.
                    alertDilogueCallDisconnect(
                        getString(R.string.end_conference), getString(
                            R.string.logout_yes
                        ), getString(R.string.logout_no), false
                    )
                }
                return true
            }
        }
        return true
    }

    fun endVideoCall(activity: Activity) {
        // Does nothing while guestName is null.
        guestName?.let { vidyoManager.endVideoCall(activity, it) }
    }

    override fun guestLoginParseResponse(token: String?, error: String?) {
        // Stores the token even when null, replacing any earlier one; error is not used.
        guestJWToken = token
    }

    fun hideOrShowParticipantIcon(isMeetingLockedOrUnLocked: Boolean) {
        // true shows the group and false removes it with GONE.
        if (isMeetingLockedOrUnLocked) {
            groupDetails.visibility = View.VISIBLE
        } else
            groupDetails.visibility = View.GONE
    }

    fun isHandRaised(): Boolean {
        return isHandRaised
    }

    fun micMuteUnmute(peerId: String, micMute: Boolean) {
        vidyoManager.micMuteUnmute(peerId, micMute, participantViewModel)
    }

    fun muteSelfView(isSelfViewEnable: Boolean) {
        vidyoManager.muteSelfView(isSelfViewEnable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        // Precondition: the host must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        activity = appContext as AppCompatActivity
    }

    fun onBackPressed() {
        alertDilogueCallDisconnect(
            getString(R.string.end_conference), getString(
                R.string.logout_yes
            ), getString(R.string.logout_no), false
        )
    }
}
