package unnamed;

import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;

/**
 * Passes drug data to the callback. A value that is not a MedicineDrugModel throws
 * ClassCastException in invoke.
 */
public final class MedicineSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.MedicineDrugCallback callback;

   public MedicineSuccess(ConsultApi.MedicineDrugCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(MedicineDrugModel result) {
      ConsultApi.MedicineDrugCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      this.handleSuccess((MedicineDrugModel)value);
      return un8.a;
   }
}
