/*
 * Client-side Binder proxy that forwards map-fragment lifecycle and setup calls to a remote
 * object. Each method writes the interface token, writes its arguments in a fixed order and sends
 * a transaction with a fixed code. The remote side must use the same codes and read in the same
 * order. Methods that return data read the reply parcel and then recycle it, and a RemoteException
 * goes back to the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentDelegateProxy
extends BinderProxyBase
implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        // This descriptor is written as the interface token on each request, and the remote side
        // checks it before it acts.
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        // Each transaction code selects one remote method. Changing or swapping a code calls the
        // wrong method on the remote side.
        this.transactAndReadExceptionReturnVoid(8, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void initialize(ObjectWrapper2 objectWrapper2, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // The write order here (wrapper, options, bundle) is the order the remote side reads in,
        // so reordering corrupts the call.
        ParcelWriter3.writeStrongInterface(parcel, objectWrapper2);
        ParcelWriter3.writeParcelable(parcel, googleMapOptions);
        ParcelWriter3.writeParcelable(parcel, bundle);
        this.transactAndReadExceptionReturnVoid(2, parcel);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(5, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        ParcelWriter3.writeParcelable(parcel, bundle);
        this.transactAndReadExceptionReturnVoid(3, parcel);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        ParcelWriter3.writeParcelable(parcel, bundle);
        parcel = this.transactAndReadException(10, parcel);
        // The reply starts with an int flag. A nonzero flag means a bundle follows, and it is read
        // into the caller's bundle in place, so the saved state comes back through the argument.
        // When the flag is zero the bundle is left as it was.
        if (parcel.readInt() != 0) {
            bundle.readFromParcel(parcel);
        }
        parcel.recycle();
    }

    @Override
    public final void onResume() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(7, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final ObjectWrapper2 getView(ObjectWrapper2 objectWrapper2, ObjectWrapper2 objectWrapper22, Bundle bundle) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        ParcelWriter3.writeStrongInterface(parcel, objectWrapper2);
        ParcelWriter3.writeStrongInterface(parcel, objectWrapper22);
        ParcelWriter3.writeParcelable(parcel, bundle);
        parcel = this.transactAndReadException(4, parcel);
        // The returned view comes back as a raw binder and is wrapped with Stub.asInterface before
        // the reply parcel is recycled.
        objectWrapper2 = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper2;
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(9, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onPause() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(6, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStart() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(15, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStop() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(16, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void getMapAsync(ResultCallback7 resultCallback7) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // The callback goes out as a binder so the remote side can call it later.
        ParcelWriter3.writeStrongInterface(parcel, resultCallback7);
        this.transactAndReadExceptionReturnVoid(12, parcel);
    }
}
