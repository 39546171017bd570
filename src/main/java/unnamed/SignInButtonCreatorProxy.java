/*
 * Binder proxy for the sign-in button creator interface, whose descriptor is passed to
 * RemoteInterfaceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy extends RemoteInterfaceProxy {
    public SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    /**
     * Writes the wrapper and then the config, runs transaction code 2, and wraps the returned
     * binder; the write order must match what the remote side reads, and the reply is recycled
     * only after its binder is read.
     */
    public final ObjectWrapper2 createSignInButton(ObjectWrapper2 objectWrapper, zax config) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelWriter.writeStrongInterface(obtainRequestParcel, objectWrapper);
        ParcelWriter.writeParcelable(obtainRequestParcel, config);
        Parcel transactForResult = transactForResult(2, obtainRequestParcel);
        ObjectWrapper2 asInterface = ObjectWrapper2.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }
}
