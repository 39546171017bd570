/*
 * Delivers the ConsultationDataModel emitted by the consultation data request to its callback's
 * onSuccess, as a one-argument function invoked from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;

public final class ConsultationSuccess extends Lambda implements Function1 {
   public final ConsultApi.ConsultationDataCallback callback;

   public ConsultationSuccess(ConsultApi.ConsultationDataCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(ConsultationDataModel result) {
      ConsultApi.ConsultationDataCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // A value of any other type fails the cast; a null one fails the check in handleSuccess.
      this.handleSuccess((ConsultationDataModel)value);
      return Unit.INSTANCE;
   }
}
