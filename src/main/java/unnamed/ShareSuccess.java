package unnamed;

public final class ShareSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.DocumentCallback callback;

   public ShareSuccess(ConsultApi.DocumentCallback callback) {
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
      ConsultApi.DocumentCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }
}
