package unnamed;

/**
 * Passes a failure to the callback's onError. invoke casts the value to Throwable before calling.
 */
public final class VideoDetailsError extends ArityLambda implements pn2 {
   public final ConsultApi.VideoDetailsCallback callback;

   public VideoDetailsError(ConsultApi.VideoDetailsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleError(Throwable error) {
      ConsultApi.VideoDetailsCallback target = this.callback;
      yo3.i(error, "it");
      target.onError(error);
   }

   @Override
   public Object invoke(Object value) {
      this.handleError((Throwable)value);
      return un8.a;
   }
}
