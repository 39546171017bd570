package org.galsavik.sdk.audio.communicator;

import android.media.AudioManager;

/**
 * Device communicator subclass used to skip the audio mode configuration
 * for Bluetooth connection
 */

public class SamsungDeviceCommunicator extends DeviceCommunicator {
    /**
     * All three overrides are empty, so this class never changes the audio mode and never adds a
     * delay.
     */
    @Override
    public void setAudioModeOnBluetoothConnected(AudioManager audioManager) {
        // NOP
    }

    @Override
    public void setAudioModeOnBluetoothDisconnected(AudioManager audioManager) {
        // NOP
    }

    @Override
    public void addDelay() {
        // NOP
    }
}
