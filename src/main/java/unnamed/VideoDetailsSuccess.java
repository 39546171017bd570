package unnamed;

import com.hh.healthhub.myconsult.model.VideoDetails;

/**
 * Passes VideoDetails to the callback. A value of any other type throws ClassCastException in
 * invoke.
 */
public final class VideoDetailsSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.VideoDetailsCallback callback;

   public VideoDetailsSuccess(ConsultApi.VideoDetailsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(VideoDetails result) {
      ConsultApi.VideoDetailsCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      this.handleSuccess((VideoDetails)value);
      return un8.a;
   }
}
