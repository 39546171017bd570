/*
 * Device manager that is created lazily once and then reused. It stores the context and places an
 * SDK client in the inherited deviceManager field.
 */
package unnamed;

import android.content.Context;

import com.hh.integration.trackmyhealth.sdk.velnovel.device.DeviceConnectionManager;

public class VelnovelDeviceManager extends DeviceConnectionManager {
    public final Context context;
    public static VelnovelDeviceManager instance;

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static VelnovelDeviceManager getInstance(final Context context) {
        if (VelnovelDeviceManager.instance == null) {
            VelnovelDeviceManager.instance = new VelnovelDeviceManager(context);
        }

        return VelnovelDeviceManager.instance;
    }

    public VelnovelDeviceManager(final Context context) {
        deviceManager = VelnovelSdkClient.fromContext(context);
        deviceManager = new VelnovelSdkClient(context);
        this.context = context;
    }
}
