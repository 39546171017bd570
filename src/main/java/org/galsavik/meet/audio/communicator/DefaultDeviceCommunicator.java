/*
 * Puts the audio manager in call mode when a Bluetooth device connects and back to normal mode
 * when it disconnects.
 */
package org.galsavik.meet.audio.communicator;

import android.media.AudioManager;

/**
 * Default Device Communicator class.
 */
public class DefaultDeviceCommunicator extends DeviceCommunicator {

    @Override
    public void setAudioModeOnBluetoothConnected(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    @Override
    public void setAudioModeOnBluetoothDisconnected(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Returns at once; the delayed subclass overrides this with a three-second sleep.
     */
    @Override
    public void addDelay() {
        //Not required
    }
}
