package org.galsavik.meet.audio.communicator;

import android.media.AudioManager;

/**
 * Device Communicator class which is currently required for only Samsung device.
 */
public class SamsungDeviceCommunicator extends DeviceCommunicator {

    /**
     * Every hook here is empty, so Samsung devices get no wait and keep whatever audio mode is
     * already set.
     */
    @Override
    public void addDelay() {
        //Not required.
    }

    @Override
    public void setAudioModeOnBluetoothConnected(AudioManager audioManager) {
        //Not required.
    }

    @Override
    public void setAudioModeOnBluetoothDisconnected(AudioManager audioManager) {
        //Not required.
    }
}
