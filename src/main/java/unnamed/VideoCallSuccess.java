/*
 * Forwards the AppointmentFeedback emitted by the join call request to onSuccess of the join
 * callback, as a one-argument function invoked from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class VideoCallSuccess extends Lambda implements Function1 {
   public final ConsultApi.VideoJoinCallback callback;

   public VideoCallSuccess(ConsultApi.VideoJoinCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(AppointmentFeedback result) {
      ConsultApi.VideoJoinCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // Any other emitted type fails this cast; null fails the check in handleSuccess.
      this.handleSuccess((AppointmentFeedback)value);
      return Unit.INSTANCE;
   }
}
