/*
 * A Runnable that prepares the service's internal component and then hands it the zzp parameters
 * through R.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzp;

public final class ServiceUploadRunnable implements Runnable {
    public final AnalyticsService2 service;
    public final zzp params;

    public ServiceUploadRunnable(AnalyticsService2 service, zzp params) {
        this.service = service;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsService2.getInternalService(this.service).e();
        com.google.android.gms.measurement.internal.b internalService = AnalyticsService2.getInternalService(this.service);
        zzp params = this.params;
        // The steps run in a fixed order: e() on the component, h() on its a(), then g(). params.v
        // is checked for emptiness, and R runs only if that check returns normally.
        internalService.a().h();
        internalService.g();
        PreconditionChecks.checkNotEmpty(params.v);
        internalService.R(params);
    }
}
