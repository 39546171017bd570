/*
 * A Runnable that hands a measurement event to the service's internal component. It first calls
 * e() on that component, then chooses between two calls depending on whether the event's x.z() is
 * null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzab;

public final class ServiceEventRunnable implements Runnable {
    public final AnalyticsService2 service;
    public final zzab event;

    public ServiceEventRunnable(AnalyticsService2 service, zzab event) {
        this.service = service;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsService2.getInternalService(this.service).e();
        // A null x.z() sends the event to r, and any other value sends it to x.
        if (this.event.x.z() == null) {
            AnalyticsService2.getInternalService(this.service).r(this.event);
        } else {
            AnalyticsService2.getInternalService(this.service).x(this.event);
        }
    }
}
