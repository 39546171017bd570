/*
 * Binder stub that decodes transactions under the IGmsCallbacks descriptor and forwards them to
 * abstract callbacks. dispatchTransaction switches on the transaction code. Codes 1 and 3 read an
 * int, a strong binder and a parcelable, and code 2 reads an int and a Bundle. Each finishes
 * reading before calling its handler, then writes a no-exception reply. Any other code returns
 * false with no reply written.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzj;

public abstract class GmsCallbacksStub extends BinderBase implements GmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            int readInt = parcel.readInt();
            IBinder readStrongBinder = parcel.readStrongBinder();
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            ParcelHelper.finishRead(parcel);
            onBinderBundle(readInt, readStrongBinder, bundle);
        } else if (i == 2) {
            int readInt2 = parcel.readInt();
            Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            ParcelHelper.finishRead(parcel);
            onBundle(readInt2, bundle2);
        } else if (i != 3) {
            return false;
        } else {
            int readInt3 = parcel.readInt();
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            zzj info = (zzj) ParcelHelper.readParcelable(parcel, zzj.CREATOR);
            ParcelHelper.finishRead(parcel);
            onBinderRequest(readInt3, readStrongBinder2, info);
        }
        parcel2.writeNoException();
        return true;
    }
}
