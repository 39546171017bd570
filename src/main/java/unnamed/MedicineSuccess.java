/*
 * Passes the MedicineDrugModel emitted by the medicine drug request to its callback's onSuccess,
 * as a one-argument function called from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;

public final class MedicineSuccess extends Lambda implements Function1 {
   public final ConsultApi.MedicineDrugCallback callback;

   public MedicineSuccess(ConsultApi.MedicineDrugCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(MedicineDrugModel result) {
      ConsultApi.MedicineDrugCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // Casts the emitted value to MedicineDrugModel; handleSuccess then rejects null before
      // calling onSuccess.
      this.handleSuccess((MedicineDrugModel)value);
      return Unit.INSTANCE;
   }
}
