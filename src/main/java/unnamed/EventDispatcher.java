/*
 * Sends performance metrics through a data transport that is created lazily on first use. Every
 * dispatch first tries to obtain the transport. Until the factory provider yields a factory, each
 * event is dropped with a warning, and creation is retried on the next dispatch. Once created, the
 * transport is cached in the field and reused for later sends.
 */
package unnamed;

import android.util.Log;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.v1.PerfMetric;

public final class EventDispatcher {
    public static final String LOG_TAG = "FirebasePerformance";
    /**
     * Null until initTransport succeeds; after that it is never reset here.
     */
    public Transport<PerfMetric> transport;
    public final String transportName;
    public final Provider<TransportFactory> transportFactory;

    public EventDispatcher(Provider<TransportFactory> transportFactory, String transportName) {
        this.transportName = transportName;
        this.transportFactory = transportFactory;
    }

    /**
     * Returns true only when a transport exists after this call. Events are encoded as "proto"
     * using PerfMetric::toByteArray, under the name given to the constructor.
     */
    public final boolean initTransport() {
        if (transport == null) {
            TransportFactory transportFactory = this.transportFactory.get();
            if (transportFactory != null) {
                transport = transportFactory.getTransport(this.transportName, PerfMetric.class, Encoding.of("proto"), PerfMetric::toByteArray);
            } else {
                Log.w(LOG_TAG, "Flg TransportFactory is not available at the moment");
            }
        }
        return transport != null;
    }

    public void dispatch(PerfMetric event) {
        if (!initTransport()) {
            Log.w(LOG_TAG, "Unable to dispatch event because Flg Transport is not available");
            return;
        }

        // Wraps the metric as a data event. Delivery is left to the transport.
        transport.send(Event.ofData(event));
    }

}
