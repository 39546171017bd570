package org.galsavik.sdk.audio.communicator;

import android.media.AudioManager;
import android.os.Build;

/**
 * Picks the {@link DeviceCommunicator} to use
 * based on the device manufacturer
 */

public class DeviceCommunicatorStrategy {

    /**
     * Static factory only; never instantiated.
     */
    private DeviceCommunicatorStrategy() {
    }

    /**
     * Create a {@link DeviceCommunicator} subclass
     * instance based on the current device
     *
     * @param audioManager used to set audio device communication transmission mode.
     * @return the device communicator instance
     */
    public static DeviceCommunicator create(AudioManager audioManager) {
        DeviceCommunicator deviceCommunicator = detectDeviceCommunicatorBasedOnManufacturer();
        // The audio manager is set on every instance before it is handed out.
        deviceCommunicator.setAudioManager(audioManager);
        return deviceCommunicator;
    }

    private static DeviceCommunicator detectDeviceCommunicatorBasedOnManufacturer() {
        // A String switch compares with equals, so the case must match Build.MANUFACTURER exactly.
        // Any value not listed falls through to the default communicator.
        switch (Build.MANUFACTURER) {
            case DeviceManufacturer.SAMSUNG:
                return new SamsungDeviceCommunicator();
            case DeviceManufacturer.HUAWEI:
            case DeviceManufacturer.HTC:
                return new BluetoothDelayedDeviceCommunicator();
            case DeviceManufacturer.MOTOROLA:
            case DeviceManufacturer.GOOGLE:
            case DeviceManufacturer.SONY:
            case DeviceManufacturer.LG:
            default:
                return new DefaultDeviceCommunicator();
        }
    }
}
