package unnamed;

/**
 * Reply to a corporate-id OTP verify or resend request: a new request id, a message, or an error
 * message. Each is "" when absent.
 */
public class OtpResponse {
    private String requestId = "";
    private String message = "";
    private String errorMessage = "";

    /** A reply that carries only an error message (the request failed). */
    public static OtpResponse error(String errorMessage) {
        OtpResponse response = new OtpResponse();
        response.errorMessage = errorMessage == null ? "" : errorMessage;
        return response;
    }

    public String getRequestId() {
        return requestId == null ? "" : requestId;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }
}
