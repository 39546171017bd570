/*
 * Client-side Binder helper: createRequestParcel starts a request headed by the interface
 * descriptor token, and transactAndRecycle sends it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RequestParcelProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RequestParcelProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Flag 0 makes the call synchronous; readException rethrows any exception reported by the
     * remote side. Both parcels are recycled even on failure, so the request parcel must not be
     * used afterwards.
     */
    public final void transactAndRecycle(int transactionId, Parcel requestParcel) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {

            binder.transact(transactionId, requestParcel, parcel, 0);
            parcel.readException();

        } finally {
            requestParcel.recycle();
            parcel.recycle();
        }
    }
}
