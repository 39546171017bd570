package unnamed;

/**
 * Thrown by the request helpers before a call starts, e.g. when there is no connectivity; the
 * message is the localized text shown to the user.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
