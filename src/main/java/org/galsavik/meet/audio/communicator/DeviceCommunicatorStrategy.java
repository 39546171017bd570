package org.galsavik.meet.audio.communicator;

import android.media.AudioManager;
import android.os.Build;

/**
 * Device Communicator Strategy class to decide which type of device communicator implementation is required for
 * particular type of device to handle devices having different audio modes processes.
 */
public class DeviceCommunicatorStrategy {
    /**
     * Private Constructor so that it is not callable from outside.
     */
    private DeviceCommunicatorStrategy() {

    }

    /**
     * Picks the implementation for this device's manufacturer and gives it the AudioManager before
     * returning it.
     */
    public static DeviceCommunicator create(AudioManager audioManager) {
        DeviceCommunicator deviceCommunicator = detectDeviceCommunicatorBasedOnManufacturer();
        deviceCommunicator.setAudioManager(audioManager);
        return deviceCommunicator;
    }

    /**
     * This method is used to detect the Device Communicator type based on the manufacturer of the device. It will have the logic required to execute the same.
     */
    private static DeviceCommunicator detectDeviceCommunicatorBasedOnManufacturer() {
        // A string switch compares with equals, so the match is exact and case-sensitive. Any
        // manufacturer not listed falls through to the default communicator.
        @DeviceManufacturer String manufacturer = Build.MANUFACTURER;
        switch (manufacturer) {
            case DeviceManufacturer.SAMSUNG:
                return new SamsungDeviceCommunicator();
            case DeviceManufacturer.HUAWEI:
            case DeviceManufacturer.HTC:
                return new BluetoothDelayedDeviceCommunicator();
            // Google, Motorola, LG and Sony get the same result as an unlisted maker. Removing
            // these cases changes nothing.
            case DeviceManufacturer.GOOGLE:
            case DeviceManufacturer.MOTOROLA:
            case DeviceManufacturer.LG:
            case DeviceManufacturer.SONY:
            default:
                return new DefaultDeviceCommunicator();
        }
    }


}
