package unnamed;

/**
 * The device has no working connection for a request (raised by the network layer, e.g. a
 * connection service that cannot start).
 */
public class ConnectivityException extends Exception {

    public ConnectivityException(String message) {
        super(message);
    }
}
