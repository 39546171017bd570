package org.galsavik.sdk.audio.communicator;

/**
 * Device communication subclass used to add delay to the Bluetooth connection
 * which impacts in Huawei and HTC devices
 */

public class BluetoothDelayedDeviceCommunicator extends DefaultDeviceCommunicator {
    // In the current implementation, the time value can not be changed
    private static final long BLUETOOTH_ACTION_DELAY_MILLIS = 3000;

    @Override
    public void addDelay() {
        try {
            // Blocks the calling thread for 3 seconds before returning; an interrupt ends the wait
            // early.
            Thread.sleep(BLUETOOTH_ACTION_DELAY_MILLIS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
