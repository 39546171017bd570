/*
 * The receiving-side stub for map click calls. Transaction code 1 carries a LatLng, which is read,
 * handed to onMapClick, and then answered with a no-exception reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class OnMapClickListenerStub extends RemoteInterfaceStub implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override // unnamed.RemoteInterfaceStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code is reported as unhandled by returning false.
        if (code != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelWriter3.readParcelable(data, LatLng.CREATOR);
        // Reading is finished before the callback runs.
        ParcelWriter3.finishRead(data);
        onMapClick(latLng);
        reply.writeNoException();
        return true;
    }
}
