package unnamed;

/**
 * Base of the app's checked errors that carry their own details (e.g. {@link SyncException}).
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
