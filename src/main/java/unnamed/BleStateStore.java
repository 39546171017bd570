package unnamed;

/**
 * The band's connection state, shared by the band screens (one band at a time): the current band
 * and its state as a code (the ordinal of BleDevice.State).
 */
public final class BleStateStore {
    public static BleDevice currentDevice;
    private static int stateCode = BleDevice.State.DISCONNECTED.ordinal();

    private BleStateStore() {
    }

    public static int getStateCode() {
        return stateCode;
    }

    public static void setState(BleDevice.State state) {
        stateCode = state.ordinal();
    }

    /** An unknown code counts as DISCONNECTED. */
    public static BleDevice.State toDeviceState(int code) {
        BleDevice.State[] states = BleDevice.State.values();
        return code >= 0 && code < states.length ? states[code] : BleDevice.State.DISCONNECTED;
    }
}
