package org.galsavik.meet.audio.communicator;

/**
 * Device Communicator class for devices which take more time to switch to Bluetooth audio device mode.
 */
public class BluetoothDelayedDeviceCommunicator extends DefaultDeviceCommunicator {

    /**
     * 3 * 1000 = 3000 ms, the wait applied on each addDelay call.
     */
    private static final long BLUETOOTH_ACTION_DELAY_MILLIS = 3 * 1000;

    @Override
    public void addDelay() {
        try {
            // Blocks the calling thread for 3000 ms. An interrupt ends the wait early and is only
            // printed.
            Thread.sleep(BLUETOOTH_ACTION_DELAY_MILLIS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
