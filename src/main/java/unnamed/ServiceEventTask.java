/*
 * Runnable that captures an event, a name and an origin, so that the service's L().T(event, name,
 * origin) call runs later on whichever thread executes it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final MeasurementEvent event;
    public final String name;
    public final String origin;

    public ServiceEventTask(AppMeasurementDynamiteService service, MeasurementEvent event, String name, String origin) {
        this.service = service;
        this.event = event;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final void run() {
        service.a.L().T(event, name, origin);
    }
}
