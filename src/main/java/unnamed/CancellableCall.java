/*
 * Cancellable call contract, with a callback for success, failure or cancellation of the call.
 */
package unnamed;

public interface CancellableCall {
    boolean isCancelled();

    void cancel();

    interface CallCallback {
        void onSuccess(Call call, Object object, id1<?> fetcher, td1 source, Call call2);

        void onFailure(Call call, Exception e, id1<?> fetcher, td1 source);

        void onCancelled();
    }
}
