/*
 * Delivers the VideoEndCallDetails emitted by the end call request to onSuccess of the end
 * callback, as a one-argument function invoked from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.myconsult.model.VideoEndCallDetails;

public final class VideoEndSuccess extends Lambda implements Function1 {
   public final ConsultApi.VideoEndCallback callback;

   public VideoEndSuccess(ConsultApi.VideoEndCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(VideoEndCallDetails result) {
      ConsultApi.VideoEndCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // Casts to VideoEndCallDetails; a null value then fails the check in handleSuccess.
      this.handleSuccess((VideoEndCallDetails)value);
      return Unit.INSTANCE;
   }
}
