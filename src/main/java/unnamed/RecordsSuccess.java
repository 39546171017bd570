/*
 * Sends the list emitted by the records request to onSuccess of the records callback, as a
 * one-argument function invoked from the repository's success lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.myconsult.model.RecordModel;

import java.util.List;

public final class RecordsSuccess extends Lambda implements Function1 {
   public final ConsultApi.RecordsCallback callback;

   public RecordsSuccess(ConsultApi.RecordsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(List<RecordModel> result) {
      ConsultApi.RecordsCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // The cast is to a raw List, so elements are not checked to be RecordModel here.
      this.handleSuccess((List)value);
      return Unit.INSTANCE;
   }
}
