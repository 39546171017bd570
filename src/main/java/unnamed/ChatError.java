/*
 * Turns a failure of the chat request into an onError call on the given chat callback, in the
 * one-argument function form that the repository's error lambda invokes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ChatError extends Lambda implements Function1 {
   public final ConsultApi.ChatCallback callback;

   public ChatError(ConsultApi.ChatCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleError(Throwable error) {
      ConsultApi.ChatCallback target = this.callback;
      // A null error throws here before onError runs.
      Intrinsics.checkNotNullExpressionValue(error, "it");
      target.onError(error);
   }

   @Override
   public Object invoke(Object value) {
      this.handleError((Throwable)value);
      return Unit.INSTANCE;
   }
}
