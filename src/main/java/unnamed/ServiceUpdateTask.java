/*
 * Runnable that, when run, calls e() and then u(appInfo) on x8a.l1(service), in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzp;

public final class ServiceUpdateTask implements Runnable {
    public final x8a service;
    public final zzp appInfo;

    public ServiceUpdateTask(x8a service, zzp appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        x8a.l1(this.service).e();
        x8a.l1(this.service).u(this.appInfo);
    }
}
