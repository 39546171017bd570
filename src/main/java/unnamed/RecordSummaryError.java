package unnamed;

/**
 * Passes a failure to the callback's onError. invoke casts the value to Throwable first.
 */
public final class RecordSummaryError extends ArityLambda implements pn2 {
   public final ConsultApi.TokenCallback callback;

   public RecordSummaryError(ConsultApi.TokenCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleError(Throwable error) {
      ConsultApi.TokenCallback target = this.callback;
      yo3.i(error, "it");
      target.onError(error);
   }

   @Override
   public Object invoke(Object value) {
      this.handleError((Throwable)value);
      return un8.a;
   }
}
