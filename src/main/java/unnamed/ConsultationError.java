package unnamed;

/**
 * Passes a failure to the callback's onError. invoke casts the value to Throwable before calling.
 */
public final class ConsultationError extends ArityLambda implements pn2 {
   public final ConsultApi.ConsultationDataCallback callback;

   public ConsultationError(ConsultApi.ConsultationDataCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleError(Throwable error) {
      ConsultApi.ConsultationDataCallback target = this.callback;
      yo3.i(error, "it");
      target.onError(error);
   }

   @Override
   public Object invoke(Object value) {
      this.handleError((Throwable)value);
      return un8.a;
   }
}
