/*
 * A client-side Binder proxy for the remote Street View panorama fragment delegate. Each lifecycle
 * call becomes a transaction with a fixed code, under the interface descriptor passed to the base
 * class; those codes must match the remote side's numbering. Calls sent through transactNoReply
 * read nothing back. onSaveInstanceState and onCreateView read a reply Parcel and recycle it once
 * its data has been read.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public final class StreetViewFragmentDelegateProxy extends BinderProxyBase implements StreetViewFragmentDelegate {

    public StreetViewFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
    }

    @Override
    public final void onResume() throws RemoteException {
        this.transactNoReply(8, this.obtainData());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        this.transactNoReply(5, this.obtainData());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelWriter3.writeParcelable(data, savedInstanceState);
        this.transactNoReply(3, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelWriter3.writeParcelable(data, outState);
        // The reply starts with a flag int. A non-zero flag means a bundle follows, and that
        // bundle is loaded into the caller's outState.
        Parcel reply = this.transactWithReply(10, data);
        if (reply.readInt() != 0) {
            outState.readFromParcel(reply);
        }

        reply.recycle();
    }

    @Override
    public final void onInflate(ObjectWrapper2 activity, StreetViewPanoramaOptions options, Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.obtainData();
        // Wrapped objects are sent as strong binders so the remote side can call them.
        ParcelWriter3.writeStrongInterface(data, activity);
        ParcelWriter3.writeParcelable(data, options);
        ParcelWriter3.writeParcelable(data, savedInstanceState);
        this.transactNoReply(2, data);
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        this.transactNoReply(7, this.obtainData());
    }

    @Override
    public final ObjectWrapper2 onCreateView(ObjectWrapper2 inflater, ObjectWrapper2 container, Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelWriter3.writeStrongInterface(data, inflater);
        ParcelWriter3.writeStrongInterface(data, container);
        ParcelWriter3.writeParcelable(data, savedInstanceState);
        Parcel reply = this.transactWithReply(4, data);
        // The returned binder is turned back into an ObjectWrapper2 before the reply is recycled.
        ObjectWrapper2 view = ObjectWrapper2.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.transactNoReply(9, this.obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        this.transactNoReply(6, this.obtainData());
    }

    @Override
    public final void onStart() throws RemoteException {
        this.transactNoReply(13, this.obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        this.transactNoReply(14, this.obtainData());
    }

    @Override
    public final void getPanoramaAsync(OnStreetViewPanoramaReadyListener listener) throws RemoteException {
        Parcel data = this.obtainData();
        // The listener goes over as a binder, so the remote side can call it back when the
        // panorama is ready.
        ParcelWriter3.writeStrongInterface(data, listener);
        this.transactNoReply(12, data);
    }
}
