package unnamed;

/**
 * Result of a {@link FetchRunner} fetch: the result, nothing, or an error. {@link ThreadedFetcher}
 * reports through onResult/onEmpty/onError; {@link ConnectivityPresenter} implements
 * onSuccess/onFailure/onError.
 */
public interface FetchCallback {
    void onSuccess(FetchResult result);

    void onFailure();

    void onError(String message, Exception e);

    default void onResult(FetchResult result) {
        onSuccess(result);
    }

    default void onEmpty() {
        onFailure();
    }
}
