/*
 * Delivers a failure of the feedback request to onError of the feedback callback, in the
 * one-argument function form the repository's error lambda calls.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class OrderStatusError extends Lambda implements Function1 {
   public final ConsultApi.FeedbackCallback callback;

   public OrderStatusError(ConsultApi.FeedbackCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleError(Throwable error) {
      ConsultApi.FeedbackCallback target = this.callback;
      // Throws on a null error, so onError never receives null.
      Intrinsics.checkNotNullExpressionValue(error, "it");
      target.onError(error);
   }

   @Override
   public Object invoke(Object value) {
      this.handleError((Throwable)value);
      return Unit.INSTANCE;
   }
}
