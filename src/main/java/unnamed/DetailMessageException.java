package unnamed;

/**
 * A checked exception whose detail message must not be empty.
 */
public class DetailMessageException extends Exception {
    /**
     * Leaves the message null, skipping the check the other constructors apply.
     */
    @Deprecated
    public DetailMessageException() {
    }

    public DetailMessageException(String message) {
        super(g56.g(message, "Detail message must not be empty"));
    }

    public DetailMessageException(String message, Throwable cause) {
        super(g56.g(message, "Detail message must not be empty"), cause);
    }
}
