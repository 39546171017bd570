package unnamed;

import java.util.ArrayList;

/**
 * Passes a raw ArrayList to the callback. Its element type is never checked in this class.
 */
public final class ConsultListSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.PrescriptionsCallback callback;

   public ConsultListSuccess(ConsultApi.PrescriptionsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(ArrayList result) {
      ConsultApi.PrescriptionsCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      this.handleSuccess((ArrayList)value);
      return un8.a;
   }
}
