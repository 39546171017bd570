/*
 * Receives marker-click calls over Binder: transaction 1 reads a marker from the request parcel,
 * passes it to onMarkerClick, and writes the result into the reply parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMarkerClickListenerStub extends RemoteInterfaceStub implements es9 {

  public OnMarkerClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
  }

  @Override
  public final boolean handleTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
    if (code != 1) {
      // Any other transaction code is reported as unhandled.
      return false;
    }
    vo9 marker = mua.v(parcel.readStrongBinder());
    ParcelWriter3.finishReading(parcel);
    boolean handled = onMarkerClick(marker);
    // The no-exception header must precede the result so the caller reads the reply in order.
    parcel2.writeNoException();
    ParcelWriter3.writeBoolean(parcel2, handled);
    return true;
  }
}
