package unnamed;

import org.json.JSONObject;

/**
 * Thrown when a backend reply does not report success (see NetworkRequestClient.checkResponse), or
 * when a reply is empty. It is an AuthException, so callers that unwrap the message and the reply
 * of an AuthException handle it the same way.
 */
public class ApiException extends AuthException {

    public ApiException(String errorMessage, JSONObject object) {
        super(errorMessage, object);
    }

    public ApiException(String errorMessage) {
        super(errorMessage);
    }
}
