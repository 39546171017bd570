package unnamed;

public final class RecordSummarySuccess extends ArityLambda implements pn2 {
   public final ConsultApi.TokenCallback callback;

   public RecordSummarySuccess(ConsultApi.TokenCallback callback) {
      super(1);
      this.callback = callback;
   }

   /**
    * The cast selects the String overload below. Without it, this call would resolve to itself and
    * recurse.
    */
   @Override
   public Object invoke(Object value) {
      this.invoke((String)value);
      return un8.a;
   }

   public final void invoke(String result) {
      ConsultApi.TokenCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }
}
