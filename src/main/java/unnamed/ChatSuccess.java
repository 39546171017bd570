/*
 * Hands the String emitted by the chat request to the chat callback's onSuccess, as a one-argument
 * function that the repository's success lambda invokes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ChatSuccess extends Lambda implements Function1 {
   public final ConsultApi.ChatCallback callback;

   public ChatSuccess(ConsultApi.ChatCallback callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object value) {
      // Casts to String and returns Unit, which the Function1 contract requires.
      this.invoke((String)value);
      return Unit.INSTANCE;
   }

   public final void invoke(String result) {
      ConsultApi.ChatCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }
}
