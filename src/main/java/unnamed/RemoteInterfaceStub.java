/*
 * A Binder base that registers itself as the local interface for a descriptor and routes incoming
 * calls. Codes above the app range go to Binder first. Every other code has its descriptor checked
 * before handleTransaction receives it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    public RemoteInterfaceStub(String str) {
        // After this call, queryLocalInterface with the same descriptor returns this object within
        // its process.
        attachInterface(this, str);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }
}
