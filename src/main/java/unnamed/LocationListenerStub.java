/*
 * Base for the binder side of the location listener interface. asInterface turns a binder into
 * that interface: it uses a local object registered under the descriptor directly and wraps any
 * other binder in a LocationListenerProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class LocationListenerStub extends BaseBinderStub implements LocationListenerInterface {
    public static LocationListenerInterface asInterface(IBinder iBinder) {
        // queryLocalInterface returns the local object only when the binder lives in this process.
        // For a remote binder it returns null, which fails the instanceof check.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        return iInterfaceQueryLocalInterface instanceof LocationListenerInterface ?
                (LocationListenerInterface) iInterfaceQueryLocalInterface :
                new LocationListenerProxy(iBinder);
    }

    protected LocationListenerStub() {
        super(null);
    }
}
