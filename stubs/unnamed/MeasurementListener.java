package unnamed;

/**
 * Stand-in for the Velnovel finger-sensor SDK's measurement listener (the SDK is not served):
 * connection state, device status, results and interruptions of a measurement session.
 */
public interface MeasurementListener {
    void onConnectionStateChanged(int state);

    void onDeviceStatusChanged(DeviceStatus status);

    void onMeasurementResultsAvailable(int index);

    void onMeasurementFinished();

    void onConnectionInterrupt(int type);
}
