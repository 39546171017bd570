package unnamed;

/**
 * The device manager shared between the device screen that creates it and the measurement
 * screen that uses it.
 */
public final class DeviceManagerHolder {
    public static VelnovelDeviceManager manager;
}
