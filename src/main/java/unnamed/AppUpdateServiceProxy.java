/*
 * Packs calls to the IAppUpdateService interface named in the constructor into Parcels. Each
 * method takes the Parcel from r(), writes the package name, then hands params and the callback to
 * nf9, and passes the Parcel to v() with code 3 for completeUpdate or 2 for requestUpdateInfo.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends bf9 implements gg9 {
    public AppUpdateServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    }

    @Override
    public final void completeUpdate(String packageName, Bundle params, sg9 callback) throws RemoteException {
        Parcel parcel = r();
        parcel.writeString(packageName);
        nf9.c(parcel, params);
        nf9.b(parcel, callback);
        v(3, parcel);
    }

    @Override
    public final void requestUpdateInfo(String packageName, Bundle params, sg9 callback) throws RemoteException {
        Parcel parcel = r();
        parcel.writeString(packageName);
        nf9.c(parcel, params);
        nf9.b(parcel, callback);
        v(2, parcel);
    }
}
