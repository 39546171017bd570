package org.galsavik.meet.conference.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.vidyo.VidyoClient.Connector.Connector
import java.util.Date
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.conference.view.activity.PhonecallReceiver
import org.galsavik.meet.network.GuestLoginAPIService

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener, Connector.IRegisterReconnectEventListener, GuestLoginAPIService.GuestLoginAPIResponseListener {

    private val TAG = VidyoFragment::class.java.simpleName

    private var callHasStarted = false

    private var vidyoConnector: Connector? = null

    private var isMicMute = false
    private var isEarPhoneMute = false
    private var isPhoneCallInProgress = false
    internal var isHeadSetConnected = false

    internal var audioSheetView: View? = null

    inner class AudioDeviceStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                val message = "MusicIntentReceiver action = $action"
                if (action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                    val mark = Handler(Looper.getMainLooper())
                    // Work runs on the main looper after a delay, not at once. Connect waits 5000
                    // ms, while disconnect and adapter-off wait 2000 ms.
                    mark.postDelayed({ inCallVolume()}, 5000)
                } else if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                    val mark = Handler(Looper.getMainLooper())
                    mark.postDelayed({ inCallVolume()}, 2000)
                } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    // Only STATE_OFF and STATE_TURNING_OFF trigger a refresh. Turning on, or a
                    // missing extra (-1), is ignored.
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        // bluetooth is off or turning off
                        val mark = Handler(Looper.getMainLooper())
                        mark.postDelayed({ inCallVolume()}, 2000)
                    }
                } else if (action == Intent.ACTION_HEADSET_PLUG) {
                    // 0 means unplugged and 1 means plugged. Any other value, including -1 when
                    // the extra is absent, is treated as unplugged.
                    val state = intent.getIntExtra("state", -1)
                    when (state) {
                        0 -> {
                            isHeadSetConnected = false
                            inCallVolume()
                            // The audio sheet is refreshed only while its view exists.
                            if (audioSheetView != null) {
                                updateAudioDialog()
                            }
                        }
                        1 -> {
                            isHeadSetConnected = true
                            inCallVolume()
                            if (audioSheetView != null) {
                                updateAudioDialog()
                            }

                        }
                        else -> {
                            isHeadSetConnected = false
                            inCallVolume()
                            if (audioSheetView != null) {
                                updateAudioDialog()
                            }

                        }
                    }
                }
            }
        }
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = internetCheck(context)
            val message = "Internet Available = " + internetCheck(context)
            // Internet loss forces a close only before the call has started. Once callHasStarted
            // is set, this receiver does nothing.
            if (!status && !callHasStarted) {
                forceCloseOnInternetNotAvailable()
            }
        }
    }

    inner class CallReceiver : PhonecallReceiver() {

        override fun onIncomingCallStarted(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = true
            // A phone call forces both mic and speaker privacy on, whatever the user chose. The
            // isMicMute and isEarPhoneMute flags are left untouched, so the user's own choice
            // survives the call.
            vidyoConnector?.setMicrophonePrivacy(true)
            vidyoConnector?.setSpeakerPrivacy(true)
        }

        override fun onIncomingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            isPhoneCallInProgress = false
            // Only lift privacy the user did not set themselves. A mic muted before the call stays
            // muted afterwards.
            if (isMicMute.not()) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
            if (isEarPhoneMute.not()) {
                vidyoConnector?.setSpeakerPrivacy(false)
            }
            inCallVolume()
            updateAudioDialog()
        }

        override fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = true
            vidyoConnector?.setMicrophonePrivacy(true)
            vidyoConnector?.setSpeakerPrivacy(true)
        }

        override fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            isPhoneCallInProgress = false
            // Same restore rule as for incoming calls. Privacy is cleared only where the user's
            // mute flag is off.
            if (isMicMute.not()) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
            if (isEarPhoneMute.not()) {
                vidyoConnector?.setSpeakerPrivacy(false)
            }
            inCallVolume()
            updateAudioDialog()

        }

        override fun onMissedCall(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = false
            if (vidyoConnector != null) {
                // A missed call restores the same way as an ended call. The null check skips the
                // restore when no connector exists yet.
                if (isMicMute.not()) {
                    vidyoConnector?.setMicrophonePrivacy(false)
                }
                if (isEarPhoneMute.not()) {
                    vidyoConnector?.setSpeakerPrivacy(false)
                }
            }
            inCallVolume()
            updateAudioDialog()
        }
    }
}
