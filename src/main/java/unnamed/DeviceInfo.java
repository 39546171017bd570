package unnamed;

/**
 * A display source of a metric (a device or the user) and its order.
 */
public class DeviceInfo {
    public InfoLine infoLine;
    public int orderId;

    public DeviceInfo(InfoLine infoLine, int orderId) {
        this.infoLine = infoLine;
        this.orderId = orderId;
    }

    public InfoLine getInfoLine() {
        return infoLine;
    }

    public int getOrderId() {
        return orderId;
    }
}
