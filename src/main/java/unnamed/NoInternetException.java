package unnamed;

/**
 * A consultation request that could not reach the backend (or got no usable reply); the
 * consultation repository reports it with the message "Internet".
 */
public class NoInternetException extends Exception {

    public NoInternetException(String message) {
        super(message);
    }
}
