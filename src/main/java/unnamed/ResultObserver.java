package unnamed;

/**
 * Receives the subscription, the completion or the error of an operation.
 */
public interface ResultObserver{
    void onSubscribe(Disposable disposable);
    void onComplete();
    /**
     * Called with the throwable when the operation fails instead of completing.
     */
    void onError(Throwable throwable);
}
