/*
 * Extends BaseError with an integer code, a timestamp and a retry method name, all fixed when the
 * error is constructed.
 */
package unnamed;

public final class CodedError extends BaseError {
    public final int code;
    public final String retryMethod;
    public final long timestamp;
    public CodedError(int retryability, String message, int code, long timestamp, String retryMethod) {
        super(retryability, message);
        this.code = code;
        this.timestamp = timestamp;
        this.retryMethod = retryMethod;
    }
}
