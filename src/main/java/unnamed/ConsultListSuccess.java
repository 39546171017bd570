/*
 * Hands the list emitted by the prescriptions request to onSuccess of the prescriptions callback,
 * as a one-argument function called from the repository's success lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class ConsultListSuccess extends Lambda implements Function1 {
   public final ConsultApi.PrescriptionsCallback callback;

   public ConsultListSuccess(ConsultApi.PrescriptionsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(ArrayList result) {
      ConsultApi.PrescriptionsCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // The cast is to a raw ArrayList, so the element type is not checked at this point.
      this.handleSuccess((ArrayList)value);
      return Unit.INSTANCE;
   }
}
