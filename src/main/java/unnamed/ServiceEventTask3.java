/*
 * A Runnable that asks a k2a, obtained through pga.H, to turn event and packageName into bytes,
 * then hands those bytes to callback through appService.a.N().F. When pga.H gives null or f1
 * throws RemoteException, a message is logged and F receives null. F is called exactly once per
 * run: after the try on the normal path, or in the Throwable handler just before the exception is
 * rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzau;

public final class ServiceEventTask3 implements Runnable {
    public final xx9 callback;
    public final pga appService;
    public final zzau event;
    public final String packageName;

    public ServiceEventTask3(pga appServiceImpl2, zzau event, String str, xx9 callBack) {
        this.appService = appServiceImpl2;
        this.event = event;
        this.packageName = str;
        this.callback = callBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays null unless f1 returns, so every failure path delivers null to the callback.
        byte[] bytes = null;
        try {
            try {
                pga appServiceImpl2 = this.appService;
                k2a service = pga.H(appServiceImpl2);
                if (service == null) {
                    appServiceImpl2.a.b().r().a("Discarding data. Failed to send event to service to bundle");
                } else {
                    bytes = service.f1(event, packageName);
                    // Reached only after f1 returns without throwing.
                    pga.N(appService);
                }
            } catch (RemoteException e) {
                appService.a.b().r().b("Failed to send event to the service to bundle", e);
            }
        } catch (Throwable th) {
            // Delivers whatever bytes were set before an unexpected throwable, so the callback is
            // never left waiting; rethrowing skips the call below.
            appService.a.N().F(callback, bytes);
            throw th;
        }
        appService.a.N().F(callback, bytes);
    }
}
