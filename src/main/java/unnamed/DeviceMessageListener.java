package unnamed;

import java.util.HashMap;

/**
 * Receives the device messages a screen subscribed to by name, with an error code (null when
 * none) and the message's fields.
 */
public interface DeviceMessageListener {
    void onDeviceMessageArrived(String message, Integer error, HashMap<String, Object> params);
}
