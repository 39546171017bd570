/*
 * Delivers a task result to a SuccessListener through the supplied executor. postResult only
 * queues deliverSuccess, so the listener runs on whatever thread the executor chooses.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorResultDispatcher<TResult> extends TaskBase<TResult> {
   public final SuccessListener<TResult> listener;

   public ExecutorResultDispatcher(Executor executor, SuccessListener<TResult> listener) {
      super(executor);
      this.listener = listener;
   }

   private void deliverSuccess(Object result) {
      // Unchecked cast of the result back to TResult before it reaches the listener.
      this.listener.onSuccess((TResult) result);
   }

   @Override
   public void postResult(TResult result) {
      final ExecutorResultDispatcher<TResult> dispatcher = this;
      executor.execute(() -> dispatcher.deliverSuccess(result));
   }
}
