package unnamed;

/**
 * Answer of a backend request sent with ApiRequest2: the reply on success; the server's own
 * message and reply when it reports a failure status (onStatus); the reason when the request
 * failed (onFailure, which a callback may take as onError instead).
 */
public interface Consent {

    void onSuccess(Object result);

    default void onStatus(String message, Object result) {
    }

    default void onFailure(String message, Exception exception) {
        onError(message, exception);
    }

    default void onError(String message, Exception exception) {
    }
}
