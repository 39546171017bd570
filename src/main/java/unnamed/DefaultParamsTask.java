/*
 * Runs once to pass the stored Bundle and app-info object to the measurement service that the
 * client currently holds, through that service's setConsentParams call. If the client has no
 * service, or the remote call throws RemoteException, it logs an error through the client's core
 * logger and ends without retrying.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class DefaultParamsTask implements Runnable {
    public final MeasurementServiceClient client;
    public final zzp appInfo;
    public final Bundle params;

    public DefaultParamsTask(MeasurementServiceClient client, zzp appInfo, Bundle params) {
        this.client = client;
        this.appInfo = appInfo;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceClient client = this.client;
        IAppMeasurementService service = MeasurementServiceClient.getService(client);
        if (service == null) {
            this.client.core.getLogger().error().log("Failed to send default event parameters to service");
            return;
        }
        try {
            // Only RemoteException is caught, so anything thrown by g56.j or by a runtime failure
            // inside setConsentParams leaves run uncaught.
            g56.j(this.appInfo);
            service.setConsentParams(this.params, this.appInfo);
        } catch (RemoteException e) {
            this.client.core.getLogger().error().logWithCause("Failed to send default event parameters to service", e);
        }
    }
}
