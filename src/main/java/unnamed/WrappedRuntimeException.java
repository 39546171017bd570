/*
 * An unchecked exception carrying a message and its underlying cause.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String message, Throwable error) {
        super(message, error);
    }
}
