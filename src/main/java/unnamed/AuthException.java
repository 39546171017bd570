package unnamed;

import org.json.JSONObject;

/**
 * A reply of the app backend that reports a failure: the message taken from the reply, and the
 * reply itself.
 */
public class AuthException extends Exception {

    private final String errorMessage;
    private final JSONObject object;

    public AuthException(String errorMessage, JSONObject object) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.object = object;
    }

    public AuthException(String errorMessage) {
        this(errorMessage, new JSONObject());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Same as getErrorMessage. */
    public String getLocalMessage() {
        return errorMessage;
    }

    /** Same as getObject: the server's reply. */
    public JSONObject getJson() {
        return object;
    }

    public JSONObject getObject() {
        return object;
    }
}
