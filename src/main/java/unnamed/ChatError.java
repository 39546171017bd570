package unnamed;

/**
 * Passes a failure to the callback's onError. The value is cast to Throwable first.
 */
public final class ChatError extends ArityLambda implements pn2 {
   public final ConsultApi.ChatCallback callback;

   public ChatError(ConsultApi.ChatCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleError(Throwable error) {
      ConsultApi.ChatCallback target = this.callback;
      yo3.i(error, "it");
      target.onError(error);
   }

   @Override
   public Object invoke(Object value) {
      this.handleError((Throwable)value);
      return un8.a;
   }
}
