package org.galsavik.sdk.audio.communicator;

import android.media.AudioManager;

/**
 * How one maker's devices switch the call audio when a Bluetooth headset comes and goes;
 * DeviceCommunicatorStrategy picks the subclass for the device and hands it the audio manager.
 */
public abstract class DeviceCommunicator {
    private AudioManager audioManager;

    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public abstract void setAudioModeOnBluetoothConnected(AudioManager audioManager);

    public abstract void setAudioModeOnBluetoothDisconnected(AudioManager audioManager);

    /** Waits, where the device needs time before the Bluetooth route can be used. */
    public abstract void addDelay();
}
