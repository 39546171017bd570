package com.lorlania.core.audio

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.lorlania.core.event.HeadsetStateChangedEvent

/**
 * Audio routing, focus, volume and headset detection built on the platform AudioManager.
 */
interface AudioManagerWrapper {
    fun registerHeadsetStateChangeListener()
    fun unregisterHeadsetStateChangeListener()
    fun abandonAudioFocus()
    fun getAudioManager(): AudioManager?
    fun toggleExternalSpeaker(shouldEnableExternalSpeaker: Boolean)
    fun canPlayMedia(): Boolean
    fun increaseVolume()
    fun decreaseVolume()
    fun onHeadsetStateChanged(event: HeadsetStateChangedEvent)
    fun playAudio(audioDeviceType: AudioDeviceType)
    fun requestAudioFocus(): Boolean
    /**
     * Profile defaults to voice communication; pass MUSIC to get media attributes instead.
     */
    fun getAudioFocusRequestAttributes(profile: AudioProfile = AudioProfile.VOICE_COMMUNICATION): AudioAttributes?
    fun getAudioFocusRequest(profile: AudioProfile = AudioProfile.VOICE_COMMUNICATION): AudioFocusRequest?
    fun getAudioLevel(): Int
    /**
     * Reads the current headset state and then routes audio for the given device type.
     */
    fun configureAudio(audioDeviceType: AudioDeviceType)
    fun getAudioDeviceType():AudioDeviceType
    fun initialize()
    /**
     * Returns true if a Bluetooth headset is connected, regardless of
     * whether or not wired headphones are plugged in.
     */
    fun isBluetoothHeadsetConnected():Boolean

    fun isBluetoothOrWiredHeadsetConnected():Boolean

    /**
     * Return `true` if the headset is plugged in otherwise `false`.
     */
    fun isWiredHeadsetConnected():Boolean
}
