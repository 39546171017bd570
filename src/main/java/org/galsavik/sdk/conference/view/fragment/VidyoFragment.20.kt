package org.galsavik.sdk.conference.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED
import android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED
import android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.ACTION_HEADSET_PLUG
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import java.util.Date
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.view.activity.PhonecallReceiver
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import unnamed.CallCallbacks

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {

    private lateinit var  audioManager: AudioManager
    private var handler: Handler? = null
    private var conferenceSdk: ConferenceSdkManager? = null
    private var isEarPhoneMute = false
    private var isMicMute = false
    private var isPhoneCallInProgress = false
    private var isHeadSetConnected = false
    val TAG: String = VidyoFragment::class.java.simpleName

    /**
     * Inner class, so each callback reads and writes this fragment's audio flags. Call start sends
     * true to both the microphone and speaker setters, and call end sends false.
     */
    inner class CallReceiver : PhonecallReceiver() {
        override fun onIncomingCallStarted(ctx: Context, number: String?, start: Date) {
            TAG
            isPhoneCallInProgress = true
            conferenceSdk?.toggleMicrophone(true)
            conferenceSdk?.setSpeakerState(true)
        }

        /**
         * Restores the microphone and speaker only where the user had not muted them before the
         * call, so a mute chosen during the conference survives the phone call.
         */
        override fun onIncomingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            TAG
            isPhoneCallInProgress = false
            if (!isMicMute) {
                TAG
                conferenceSdk?.toggleMicrophone(false)
            }
            if (!isEarPhoneMute) {
                TAG
                conferenceSdk?.setSpeakerState(false)
            }
            inCallVolume()
            updateAudioDialog()
        }

        override fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date) {
            TAG
            isPhoneCallInProgress = true
            conferenceSdk?.toggleMicrophone(true)
            conferenceSdk?.setSpeakerState(true)
        }

        override fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            TAG
            isPhoneCallInProgress = false
            if (!isMicMute) {
                TAG
                conferenceSdk?.toggleMicrophone(false)
            }
            if (!isEarPhoneMute) {
                TAG
                conferenceSdk?.setSpeakerState(false)
            }
            inCallVolume()
            updateAudioDialog()
        }

        /**
         * A missed call is handled like an ended call, since the start callback has already run.
         */
        override fun onMissedCall(ctx: Context, number: String?, start: Date) {
            TAG
            isPhoneCallInProgress = false
            if (!isMicMute) conferenceSdk?.toggleMicrophone(false)
            if (!isEarPhoneMute) conferenceSdk?.setSpeakerState(false)
            inCallVolume()
            updateAudioDialog()
        }
    }

    /**
     * Headset and Bluetooth changes update isHeadSetConnected, then the volume and, if the audio
     * options view exists, the dialog.
     */
    inner class AudioDeviceStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an action are ignored.
            if (intent.action == null) return

            val intentAction = intent.action

            TAG
            when (intentAction) {
                ACTION_HEADSET_PLUG -> {
                    // The "state" extra is 0 for unplugged and 1 for plugged; a missing extra
                    // gives -1 and counts as disconnected.
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            TAG
                            isHeadSetConnected = false
                            inCallVolume()
                            if (getAudioOptionsBinding() != null) updateAudioDialog()
                        }
                        1 -> {
                            TAG
                            isHeadSetConnected = true
                            inCallVolume()
                            if (getAudioOptionsBinding() != null) updateAudioDialog()
                        }
                        else -> {
                            TAG
                            isHeadSetConnected = false
                            inCallVolume()
                            if (getAudioOptionsBinding() != null) updateAudioDialog()
                        }
                    }
                }

                // Bluetooth adapter switched off or switching off
                ACTION_STATE_CHANGED -> {
                    // The -1 default matches neither off state, so a broadcast without the extra
                    // changes nothing.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        // Runs 2000 ms later on the main thread; audioManager must be initialised
                        // by then or the lateinit access throws.
                        Handler(Looper.getMainLooper()).postDelayed({
                            isHeadSetConnected = false
                            audioManager.isBluetoothScoOn = false
                            audioManager.stopBluetoothSco()
                            inCallVolume()
                            if (getAudioOptionsBinding() != null) updateAudioDialog()
                        }, 2000)
                    }
                }
                ACTION_ACL_CONNECTED -> {
                    TAG
                    // Any ACL connection counts as a headset, whatever the device type, and is
                    // applied 5000 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isHeadSetConnected = true
                        resetBluetooth()
                        inCallVolume()
                        if (getAudioOptionsBinding() != null) updateAudioDialog()
                    }, 5000)
                }
                ACTION_ACL_DISCONNECTED -> {
                    TAG
                    // Same teardown as the adapter-off case, after 2000 ms.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isHeadSetConnected = false
                        audioManager.isBluetoothScoOn = false
                        audioManager.stopBluetoothSco()
                        inCallVolume()
                        if (getAudioOptionsBinding() != null) updateAudioDialog()
                    }, 2000)
                }
            }
        }
    }

}
