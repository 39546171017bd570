package unnamed;

/**
 * The app's answer to a backend request sent with ApiRequest2 (the name also stood for a copy of
 * retrofit2.Callback, which is not built: retrofit's own Callback is used where one is needed).
 * On top of Consent: a failure status reaches onFailure(message, reply), and a failed request
 * reaches onException(message, exception) unless onError is overridden.
 */
public interface ResponseCallback<T> extends Consent {

    @Override
    default void onStatus(String message, Object result) {
        onFailure(message, result);
    }

    @Override
    default void onError(String message, Exception exception) {
        onException(message, exception);
    }

    default void onFailure(String message, Object result) {
    }

    default void onException(String message, Exception exception) {
    }

    default void onResponse(String requestId, Object response) {
    }
}
