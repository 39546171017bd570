/*
 * Binder base for a remote interface, registered under the descriptor passed to the constructor.
 * onTransact checks the caller's interface token and then routes each call to dispatchTransaction
 * with its code and data.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

  public RemoteStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  public boolean dispatchTransaction(int methodId, Parcel data) throws RemoteException {
    throw null;
  }

  @Override
  public final boolean onTransact(int methodId, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes up to 0xffffff must carry this interface's descriptor token. Larger codes are offered
    // to Binder.onTransact first, and the method returns true if Binder handles them.
    if (methodId <= 0xffffff) {
      data.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(methodId, data, reply, flags)) {
      return true;
    }

    return this.dispatchTransaction(methodId, data);
  }
}
