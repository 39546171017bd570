package unnamed;

/**
 * Exception carrying a non-zero install error code.
 */
public class InstallException extends BaseException {

    /**
     * The error code for the failure during the install.
     */
    public final int errorCode;

    /**
     * Creates a new {@code InstallException} with an error code, and generates an error message
     * from the error code.
     */
    public InstallException(int errorCode) {
        // super must come first, so the message is built even for errorCode 0, before that value
        // is rejected.
        super(String.format("Install Error(%d): %s", errorCode, ErrorMessages.describe(errorCode)));

        // 0 is refused, so every instance carries a non-zero code.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
        this.errorCode = errorCode;
    }
}
