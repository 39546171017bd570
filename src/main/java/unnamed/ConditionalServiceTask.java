/*
 * Runnable that holds a service, an event and app info. When run, it calls e() on x8a.l1(service),
 * then passes the event to t() if event.z() is null and to A() otherwise.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzp;

public final class ConditionalServiceTask implements Runnable {
    public final x8a service;
    public final zzks event;
    public final zzp appInfo;

    public ConditionalServiceTask(x8a service, zzks event, zzp appInfo) {
        this.service = service;
        this.event = event;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        x8a.l1(this.service).e();
        if (this.event.z() == null) {
            x8a.l1(this.service).t(this.event, this.appInfo);
            return;
        }
        x8a.l1(this.service).A(this.event, this.appInfo);
    }
}
