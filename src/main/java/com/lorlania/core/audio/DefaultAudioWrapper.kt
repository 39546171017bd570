/*
 * Wraps the Android AudioManager to route call audio between speakerphone, wired headset and
 * Bluetooth SCO, and to take and release audio focus. The cached manager is filled by initialize()
 * or getAudioManager() and cleared by abandonAudioFocus(); until it is filled again,
 * configureAudio, playAudio, volume and level calls do nothing. Headset events enter through
 * onHeadsetStateChanged, which records the device type, may ask for the Bluetooth permission, then
 * calls configureAudio to set the speaker flag and playAudio to apply mode, SCO and speakerphone.
 * On API 26+ focus goes through one cached AudioFocusRequest built from profile attributes; older
 * versions use the listener-based calls.
 */
package com.lorlania.core.audio

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lorlania.core.event.HeadsetStateChangedEvent
import com.lorlania.core.log.Logger

class DefaultAudioWrapper(val context: Context) : AudioManagerWrapper,
    AudioManager.OnAudioFocusChangeListener {
    /**
     * Null until initialize() or getAudioManager() runs and again after abandonAudioFocus(); the
     * methods that use it through ?.let silently do nothing while it is null.
     */
    private var audioManager: AudioManager? = null
    private var myMusicReceiver: HeadsetStateChangeListener? = null
    /**
     * Cached API 26+ focus request, reused while its attributes match the asked profile and
     * dropped when focus is abandoned.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * When true, playAudio turns speakerphone off and routes to the connected headset; when false
     * it forces speakerphone on and stops SCO.
     */
    private var shouldEnableExternalSpeaker = false
    /**
     * Starts as WIRED and falls back to WIRED whenever a device reports DISCONNECTED.
     */
    private var audioDeviceType: AudioDeviceType = AudioDeviceType.WIRED

    private companion object {
        private const val TAG = "DefaultAudioWrapper"
    }

    override fun initialize() {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Focus is released before the mode is reset, and the manager reference is dropped last, so
     * later calls must obtain it again.
     */
    override fun abandonAudioFocus() {
        audioManager?.let { mAudioManager ->
            if (SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest?.let { mFocusRequest ->
                    mAudioManager.abandonAudioFocusRequest(mFocusRequest)
                    // Cleared so the next getAudioFocusRequest builds a fresh request instead of
                    // reusing the abandoned one.
                    audioFocusRequest = null
                }
            } else {
                mAudioManager.abandonAudioFocus(this)
            }
            mAudioManager.mode = AudioManager.MODE_NORMAL
        }
        audioManager = null
    }

    /**
     * Acts only on API 31+, where BLUETOOTH_CONNECT is a runtime permission; the cast requires the
     * passed context to be an Activity, and the answer arrives at that Activity's permission
     * callback with the request code given here.
     */
    fun bluetoothPermissionRequest(context: Context){
        if (SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // Request the BLUETOOTH_CONNECT permission
                val permissions = arrayOf(BLUETOOTH_CONNECT)
                ActivityCompat.requestPermissions(context as Activity, permissions, 21)
            }
        }
    }


    /**
     * Fetches the system service again whenever the cache was cleared, so callers of this method
     * always get a manager.
     */
    override fun getAudioManager(): AudioManager {
        var manager = audioManager
        if (manager == null) {
            manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = manager
        }
        return manager
    }

    /**
     * Asks for focus with the MUSIC profile; on API 26+ this replaces a cached voice request
     * because the attributes differ, and the request is never null there since attributes are
     * always built.
     */
    override fun canPlayMedia(): Boolean {
        val audioManager = getAudioManager()
        val request = if (SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(getAudioFocusRequest(AudioProfile.MUSIC)!!)
        } else {
            audioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return request == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * With a wired or Bluetooth headset present the flag becomes true and playAudio routes to it;
     * with none it becomes false and speakerphone is used.
     */
    override fun configureAudio(audioDeviceType: AudioDeviceType) {
        audioManager?.let { am ->
            shouldEnableExternalSpeaker = isBluetoothOrWiredHeadsetConnected() || am.isWiredHeadsetOn
            playAudio(audioDeviceType)
        }
    }

    override fun getAudioFocusRequest(profile: AudioProfile): AudioFocusRequest? {
        // A cached request is returned unchanged while it carries the profile's attributes; a
        // request for another profile replaces it.
        val audioAttributes = getAudioFocusRequestAttributes(profile)
        // Example: cached request built for VOICE_COMMUNICATION, call with MUSIC, attributes
        // differ, so a new request replaces it; below API 26 nothing is built and null is
        // returned.
        if (audioFocusRequest?.audioAttributes != audioAttributes && SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = if (audioAttributes == null) null else {
                // Delayed focus gain is accepted, but callers treat only
                // AUDIOFOCUS_REQUEST_GRANTED as success.
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this).build()
            }
        }
        return audioFocusRequest
    }

    /**
     * Focus changes are received but ignored, so losing focus changes no routing or mode.
     */
    override fun onAudioFocusChange(focusChange: Int) {
    }

    override fun toggleExternalSpeaker(shouldEnableExternalSpeaker: Boolean) {
        this.shouldEnableExternalSpeaker = shouldEnableExternalSpeaker
    }

    /**
     * Only MUSIC maps to media usage; every other profile gets voice communication with speech
     * content, and the result is never null.
     */
    override fun getAudioFocusRequestAttributes(profile: AudioProfile): AudioAttributes? {
        val builder = AudioAttributes.Builder()
        if (profile == AudioProfile.MUSIC) {
            builder.setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        } else {
            builder.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
        }
        return builder.build()
    }

    /**
     * Creates a new listener on each call and keeps it so unregister can detach the same instance.
     */
    override fun registerHeadsetStateChangeListener() {
        myMusicReceiver = HeadsetStateChangeListener()
        myMusicReceiver!!.registerHeadsetStateChangeListener(context)
    }

    override fun unregisterHeadsetStateChangeListener() {
        // Abandoning focus first also clears the cached manager.
        abandonAudioFocus()
        myMusicReceiver?.unregisterHeadsetStateChangeListener(context)
    }

    override fun getAudioLevel(): Int {
        audioManager?.let { am ->
            val currentVolumeAbsolute = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            val maxVolumeAbsolute = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            // Integer percent of the voice-call stream, e.g. volume 5 of max 7 gives 500 / 7 = 71;
            // returns 0 when the manager is null.
            return currentVolumeAbsolute * 100 / maxVolumeAbsolute
        }
        return 0
    }

    override fun increaseVolume() {
        audioManager?.let {
            // Moves the music stream up one step, showing the volume UI and playing a feedback
            // sound.
            it.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
            )
        }
    }

    override fun decreaseVolume() {
        audioManager?.let {
            // Moves the music stream down one step with the same UI and sound flags as
            // increaseVolume.
            it.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
            )
        }
    }


    override fun onHeadsetStateChanged(event: HeadsetStateChangedEvent) {
        audioDeviceType = event.type
        // Example: a Bluetooth DISCONNECTED event leaves audioDeviceType as WIRED, so routing
        // falls back to the wire or speaker.
        if (event.state == ExternalDeviceState.DISCONNECTED) audioDeviceType = AudioDeviceType.WIRED
        // Check if event type is BLUETOOTH and its in a CONNECTED or CONNECTING state
        if(event.type == AudioDeviceType.BLUETOOTH &&
            (event.state == ExternalDeviceState.CONNECTED || event.state == ExternalDeviceState.CONNECTING)){
            // If true, check for BLUETOOTH permissions
            bluetoothPermissionRequest(context)
        }
        // Runs after the permission request is started, without waiting for its result.
        configureAudio(audioDeviceType)
    }

    override fun playAudio(audioDeviceType: AudioDeviceType) {
        Logger.info(TAG, "playAudio")
        audioManager?.let { am ->
            if (shouldEnableExternalSpeaker) {
                // Trace: flag true, Bluetooth connected, type BLUETOOTH gives communication mode
                // with SCO started; type WIRED gives normal mode with SCO stopped; no headset
                // gives communication mode. Any other type with a headset changes only the
                // speakerphone.
                if (isBluetoothOrWiredHeadsetConnected()) {
                    if (audioDeviceType == AudioDeviceType.WIRED) {
                        am.mode = AudioManager.MODE_NORMAL
                        am.stopBluetoothSco()
                        am.isBluetoothScoOn = false
                    } else if (audioDeviceType == AudioDeviceType.BLUETOOTH) {
                        am.mode = AudioManager.MODE_IN_COMMUNICATION
                        am.isBluetoothScoOn = true
                        am.startBluetoothSco()
                    }
                }else {
                    am.mode = AudioManager.MODE_IN_COMMUNICATION
                }
                // Speakerphone is turned off in every branch where the flag is true.
                am.isSpeakerphoneOn = false
            } else {
                am.mode = AudioManager.MODE_IN_COMMUNICATION
                am.stopBluetoothSco()
                am.isBluetoothScoOn = false
                am.isSpeakerphoneOn = true
            }
        }
    }

    override fun requestAudioFocus(): Boolean {
        val audioManager = getAudioManager()
        val request = if (SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the default VOICE_COMMUNICATION profile; a null request yields a null result
            // and therefore false.
            val audioFocusRequest = getAudioFocusRequest()
            audioFocusRequest?.let {
                audioManager.requestAudioFocus(audioFocusRequest)
            }
        } else {
            // Below API 26 focus is asked for on the voice-call stream with this object as
            // listener.
            audioManager.requestAudioFocus(
                this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return request != null && request == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Returns true if a Bluetooth headset is connected, regardless of
     * whether or not wired headphones are plugged in.
     */
    @SuppressLint("MissingPermission")
    override fun isBluetoothHeadsetConnected(): Boolean {
        // Null when the device has no Bluetooth adapter, giving false.
        val mAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        if (mAdapter.isEnabled) {
            return mAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                    BluetoothProfile.STATE_CONNECTED
        }
        return false
    }

    override fun isBluetoothOrWiredHeadsetConnected(): Boolean {
        // The wired check goes through getAudioManager, so this can refill the cached manager
        // after it was cleared.
        return isBluetoothHeadsetConnected() || isWiredHeadsetConnected()
    }

    /**
     * Return `true` if the headset is plugged in otherwise `false`.
     */
    override fun isWiredHeadsetConnected():Boolean {
        return getAudioManager().isWiredHeadsetOn
    }

    override fun getAudioDeviceType(): AudioDeviceType {
        return audioDeviceType
    }
}
