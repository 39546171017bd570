/*
 * A Runnable that sends a measurementEnabled request to the service held by
 * MeasurementServiceClient. When no service is available, it logs an error and sends nothing.
 * After a successful send it calls onRequestSent; a RemoteException skips that call and logs the
 * failure instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class MeasurementEnabledSender implements Runnable {
    public final MeasurementServiceClient appMeasurement;
    public final zzp request;

    public MeasurementEnabledSender(MeasurementServiceClient appMeasurement, zzp request) {
        this.appMeasurement = appMeasurement;
        this.request = request;
    }

    @Override
    public final void run() {
        IAppMeasurementService iAppMeasurementService = MeasurementServiceClient.getService(this.appMeasurement);
        if (iAppMeasurementService == null) {
            this.appMeasurement.app.getLogger().error().log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            Preconditions.j(this.request);
            iAppMeasurementService.sendMeasurementEnabled(this.request);
            // Reached only when sendMeasurementEnabled returned without throwing.
            MeasurementServiceClient.onRequestSent(this.appMeasurement);
        } catch (RemoteException e) {
            this.appMeasurement.app.getLogger().error().logWithValue("Failed to send measurementEnabled to the service", e);
        }
    }
}
