/*
 * Passes the String emitted by the consent save request to onSuccess of the selections callback,
 * as a one-argument function called from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ConsentSuccess extends Lambda implements Function1 {
   public final ConsultApi.SelectionsCallback callback;

   public ConsentSuccess(ConsultApi.SelectionsCallback callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object value) {
         // Casts the emitted value to String; Unit is returned only to satisfy Function1.
         this.invoke((String)value);
         return Unit.INSTANCE;
      }

   public final void invoke(String result) {
      ConsultApi.SelectionsCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }
}
