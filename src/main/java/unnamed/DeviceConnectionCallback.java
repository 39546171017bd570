package unnamed;

public class DeviceConnectionCallback {
}
