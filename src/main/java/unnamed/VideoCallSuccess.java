package unnamed;

/**
 * Passes a join result to the callback. A value that is not an AppointmentFeedback throws
 * ClassCastException in invoke.
 */
public final class VideoCallSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.VideoJoinCallback callback;

   public VideoCallSuccess(ConsultApi.VideoJoinCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(AppointmentFeedback result) {
      ConsultApi.VideoJoinCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      this.handleSuccess((AppointmentFeedback)value);
      return un8.a;
   }
}
