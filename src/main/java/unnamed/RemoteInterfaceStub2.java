/*
 * Base Binder stub that registers itself as the local interface for a descriptor and sends
 * incoming transactions to handleTransaction, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub2 extends Binder implements IInterface {
  public RemoteInterfaceStub2(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public final boolean onTransact(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above the user range are left to Binder's own handling first.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Calls in the user range must carry the matching interface token; otherwise
      // enforceInterface throws SecurityException before any handling.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransaction(code, data, reply, flags);
  }

  public boolean handleTransaction(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    throw null;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
