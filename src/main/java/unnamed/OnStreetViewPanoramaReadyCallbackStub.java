/*
 * Handles incoming binder calls for the panorama-ready callback. Transaction code 1 reads a
 * delegate binder from the request parcel, turns it into a delegate, passes it to
 * onStreetViewPanoramaReady and writes a no-exception reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends RemoteInterfaceStub implements OnStreetViewPanoramaReadyListener {
    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Any other code returns false, reporting the call as not handled here.
        if (i != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        StreetViewPanoramaDelegate delegate;
        if (binder == null) {
            delegate = null;
        } else {
            // A binder from the same process yields its local object directly; otherwise calls go
            // through a proxy that wraps the binder.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if (queryLocalInterface instanceof StreetViewPanoramaDelegate) {
                delegate = (StreetViewPanoramaDelegate) queryLocalInterface;
            } else {
                delegate = new StreetViewPanoramaDelegateProxy(binder);
            }
        }
        ParcelWriter3.validate(parcel);
        onStreetViewPanoramaReady(delegate);
        parcel2.writeNoException();
        return true;
    }
}
