/*
 * Remote call that sends the stored TelemetryData through a client's service interface, then
 * completes the given sink with a null result. a expects its first argument to be a ClientImpl and
 * its second a Sink.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetrySender implements RemoteCall {

    public final TelemetryData telemetryData;

    public TelemetrySender(TelemetryData telemetryData) {

        this.telemetryData = telemetryData;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {

        int n = TelemetryClientApi.syntheticValue;
        ClientImpl apiClient = (ClientImpl) obj;
        ((ServiceInterface) apiClient.getService()).sendTelemetry(telemetryData);
        ((Sink) obj2).setResult(null);
    }
}
