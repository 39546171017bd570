package unnamed;

/**
 * Stand-in for the Velnovel BLE SDK's manager callback (the SDK is not served): events and
 * connection states reported by BleManager.
 */
public interface BleCallback {
    void onEvent(int event);

    void onConnectionState(int state);
}
