/*
 * Unchecked exception that carries an int error code. The two constructors without a code store
 * -1, so -1 means no code was given.
 */
package unnamed;

public final class ErrorCodeException extends RuntimeException {

    public final int errorCode;

    public ErrorCodeException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, Exception ex) {
        super(message, ex);
        this.errorCode = -1;
    }

    public ErrorCodeException(String message, Exception ex, int errorCode) {
        super(message, ex);
        this.errorCode = errorCode;
    }
}
