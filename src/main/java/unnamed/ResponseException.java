package unnamed;

/**
 * The server answered a records request without success; the message is the server's error text
 * (null when no request was made).
 */
public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
