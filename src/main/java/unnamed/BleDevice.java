package unnamed;

/**
 * A Bluetooth band as the band screens list it: its ids, advertised name, signal strength, its
 * connection state and whether its data is being synced. Two entries are the same band when their
 * MAC ids match.
 */
public class BleDevice {

    /** The band's connection states; BleStateStore keeps the shared one as the ordinal. */
    public enum State {
        DISCONNECTED, CONNECTING, CONNECTED, READ_WRITE, DISCONNECTING
    }

    public String deviceId;
    public String macId;
    public String name;
    public int rssi;
    public State state = State.DISCONNECTED;
    public boolean syncing;

    public BleDevice(String deviceId, String macId, String name, int rssi) {
        this.deviceId = deviceId;
        this.macId = macId;
        this.name = name;
        this.rssi = rssi;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BleDevice && macId != null && macId.equals(((BleDevice) other).macId);
    }

    @Override
    public int hashCode() {
        return macId == null ? 0 : macId.hashCode();
    }
}
