/*
 * Binder stub for the install referrer service. asInterface returns the local implementation when
 * the binder lives in this process; otherwise it wraps the binder in an
 * InstallReferrerServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BaseBinderStub implements InstallReferrerService {
    public static InstallReferrerService asInterface(IBinder iBinder) {
        // queryLocalInterface returns null for a binder from another process. That null, or any
        // object of a different type, falls through to the proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (queryLocalInterface instanceof InstallReferrerService) {
            return (InstallReferrerService) queryLocalInterface;
        }
        return new InstallReferrerServiceProxy(iBinder);
    }

    protected InstallReferrerServiceStub() {
        super(null);
    }
}
