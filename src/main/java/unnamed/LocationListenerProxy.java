/*
 * Wraps a binder and gives the superclass the location listener interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends zn9 implements usa {
    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
