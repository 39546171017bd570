/*
 * Logs the code passed to the BleSdk.connect callback and, when that code is 0, the current
 * connection state; it changes no sync state or shared field.
 */
package unnamed;

public final class ConnectCallback implements BleConnectListener {
    @Override
    public void onConnectResponse(int i) {
        DeviceAutoSyncWorker deviceAutoSyncWorker = DeviceAutoSyncWorker.INSTANCE;
        deviceAutoSyncWorker.log("AutoSyncDevice::", "readDataFromDeviceAsync onConnectResponse " + i);
        if (i == 0) {
            deviceAutoSyncWorker.log("AutoSyncDevice::", "readDataFromDeviceAsync onConnectResponse SUCCESS state " + deviceAutoSyncWorker.getConnectionState());
        }
    }
}
