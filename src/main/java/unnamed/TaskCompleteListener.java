/*
 * Callback given the finished ApiRequest, with a result type matching TResult.
 */
package unnamed;

public interface TaskCompleteListener<TResult> {

    void onComplete(ApiRequest<TResult> task);
}
