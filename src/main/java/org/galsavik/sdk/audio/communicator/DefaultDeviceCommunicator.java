package org.galsavik.sdk.audio.communicator;

import android.media.AudioManager;

/**
 * Default device communicator subclass used to add ideal audio configuration
 * for Bluetooth connection
 */
public class DefaultDeviceCommunicator extends DeviceCommunicator {
    @Override
    public void setAudioModeOnBluetoothConnected(AudioManager audioManager) {
        // Switches to communication mode while a Bluetooth device is connected.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    @Override
    public void setAudioModeOnBluetoothDisconnected(AudioManager audioManager) {
        // Puts the mode back to normal once the device disconnects.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    @Override
    public void addDelay() {
        // NOP
    }
}
