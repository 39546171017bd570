package unnamed;

import android.content.Context;

/**
 * Stand-in for the Velnovel BLE SDK's client (the SDK and its native library are not served):
 * a BleManager bound to the application context.
 */
public class VelnovelSdkClient extends BleManager {

    public VelnovelSdkClient(Context context) {
        super(context);
    }

    public static VelnovelSdkClient fromContext(Context context) {
        return new VelnovelSdkClient(context);
    }
}
