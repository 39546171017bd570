package unnamed;

import com.hh.healthhub.myconsult.model.ConsultationDataModel;

/**
 * Passes a consultation data result to the callback. invoke casts the value, so a value of any
 * other type throws ClassCastException.
 */
public final class ConsultationSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.ConsultationDataCallback callback;

   public ConsultationSuccess(ConsultApi.ConsultationDataCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(ConsultationDataModel result) {
      ConsultApi.ConsultationDataCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      this.handleSuccess((ConsultationDataModel)value);
      return un8.a;
   }
}
