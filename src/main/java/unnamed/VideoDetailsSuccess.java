/*
 * Passes the VideoDetails emitted by the video details request to its callback's onSuccess, as a
 * one-argument function called from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.myconsult.model.VideoDetails;

public final class VideoDetailsSuccess extends Lambda implements Function1 {
   public final ConsultApi.VideoDetailsCallback callback;

   public VideoDetailsSuccess(ConsultApi.VideoDetailsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(VideoDetails result) {
      ConsultApi.VideoDetailsCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // Casts the emitted value to VideoDetails; handleSuccess rejects null before calling
      // onSuccess.
      this.handleSuccess((VideoDetails)value);
      return Unit.INSTANCE;
   }
}
