package unnamed;

public final class EventDispatcher {
    public static final qg logger = qg.e();
    public vg8<cr5> transport;
    public final String transportName;
    public final rb6<yg8> transportFactory;

    public EventDispatcher(rb6<yg8> transportFactory, String transportName) {
        this.transportName = transportName;
        this.transportFactory = transportFactory;
    }

    /**
     * Creates the transport lazily and retries on every call until the factory supplies one.
     * Returns whether a transport exists.
     */
    public final boolean initTransport() {
        if (transport == null) {
            yg8 transportFactory = this.transportFactory.get();
            if (transportFactory != null) {
                transport = transportFactory.b(this.transportName, cr5.class, c02.b("proto"), m1::v);
            } else {
                logger.j("Flg TransportFactory is not available at the moment");
            }
        }
        return transport != null;
    }

    /**
     * While no transport is available, the event is dropped with only a log line.
     */
    public void dispatch(cr5 event) {
        if (!initTransport()) {
            logger.j("Unable to dispatch event because Flg Transport is not available");
            return;
        }

        transport.a(y12.d(event));
    }

}
