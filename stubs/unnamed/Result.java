package unnamed;

/**
 * Stand-in for the result type of the Velnovel finger-sensor meter's BLE SDK (not served): the
 * status code of a device request and the payload the device returned with it.
 */
public class Result {
    private final int status;
    private final Object payload;

    public Result(int status, Object payload) {
        this.status = status;
        this.payload = payload;
    }

    public int getStatus() {
        return status;
    }

    public Object getPayload() {
        return payload;
    }
}
