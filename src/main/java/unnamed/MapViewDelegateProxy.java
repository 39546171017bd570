/*
 * Client-side binder proxy for a remote map view delegate. The base class receives the binder and
 * the interface descriptor. Each method packs its arguments into a Parcel and sends it with a
 * fixed transaction code. Lifecycle calls read no answer, while the state-save and map-instance
 * calls read a reply Parcel and then recycle it. The codes must match the ones the remote side
 * assigns to each method.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewDelegateProxy extends BinderProxyBase implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder wrapped) {
        super(wrapped, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onResume() throws RemoteException {
        Parcel data = this.obtainData();
        this.transactAndRecycle(5, data);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        Parcel data = this.obtainData();
        this.transactAndRecycle(3, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelWriter3.writeParcelable(data, bundle);
        // A nonzero int at the start of the reply means a bundle follows, and that bundle is read
        // back into the caller's bundle. A zero leaves the caller's bundle unchanged.
        Parcel reply = this.transactForReply(7, data);
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }

        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelWriter3.writeParcelable(data, bundle);
        this.transactAndRecycle(2, data);
    }

    @Override
    public final ObjectWrapper2 getMapInstance() throws RemoteException {
        // The reply holds a strong binder, which is wrapped as an ObjectWrapper2 before the reply
        // is recycled.
        Parcel reply = this.transactForReply(8, this.obtainData());
        ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        Parcel data = this.obtainData();
        this.transactAndRecycle(6, data);
    }

    @Override
    public final void onPause() throws RemoteException {
        Parcel data = this.obtainData();
        this.transactAndRecycle(4, data);
    }

    @Override
    public final void onStart() throws RemoteException {
        Parcel data = this.obtainData();
        this.transactAndRecycle(12, data);
    }

    @Override
    public final void onStop() throws RemoteException {
        Parcel data = this.obtainData();
        this.transactAndRecycle(13, data);
    }

    @Override
    public final void getMapAsync(ResultCallback5 callback) throws RemoteException {
        Parcel data = this.obtainData();
        // The callback is sent as a binder interface, and no reply is read here.
        ParcelWriter3.writeStrongInterface(data, callback);
        this.transactAndRecycle(9, data);
    }
}
