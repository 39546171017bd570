package unnamed;

/**
 * Interface for result callbacks with success and error callbacks.
 */

public interface ResultCallback8 {
    /**
     * Receives the response when the request succeeds.
     */
    void onSuccess(ApiResponse response);

    /**
     * Receives the failure when the request does not succeed.
     */
    void onError(Exception exception);
}
