/*
 * Runnable that sends one event, with its app metadata, to the service interface held by
 * EventService. When no interface is available, it logs an error and the event is discarded.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzp;

public final class ServiceEventTask2 implements Runnable {
    public final boolean discardParams;
    public final zzau eventParams;
    public final String eventName;
    public final EventService service;
    public final zzp appMetadata;

    /**
     * someBool is accepted but not stored or used.
     */
    public ServiceEventTask2(EventService service, boolean someBool, zzp appMetadata, boolean discardParams,
                      zzau eventParams, String eventName) {
        this.service = service;
        this.appMetadata = appMetadata;
        this.discardParams = discardParams;
        this.eventParams = eventParams;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        IAppMeasurementService serviceInterface = EventService.getService(this.service);
        if (serviceInterface == null) {
            this.service.runtime.getLogger().getErrorLogger().log("Discarding data. Failed to send event to service");
        } else {
            // If appMetadata is null, this throws before anything is sent.
            Preconditions.checkNotNull(appMetadata);
            // When discardParams is set, null is sent in place of the event parameters. The
            // connection is released only after a dispatch, not on the logging path.
            service.dispatchEvent(serviceInterface, discardParams ? null : eventParams, appMetadata);
            EventService.releaseConnection(service);
        }
    }
}
