/*
 * Routes the WhatsUpConsentModel emitted by the WhatsUpConsent request to its callback's
 * onSuccess, as a one-argument function called from the repository.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel;

public final class WhatsUpConsentSuccess extends Lambda implements Function1 {
   public final ConsultApi.WhatsUpConsentCallback callback;

   public WhatsUpConsentSuccess(ConsultApi.WhatsUpConsentCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(WhatsUpConsentModel result) {
      ConsultApi.WhatsUpConsentCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      // Casts to WhatsUpConsentModel; handleSuccess then rejects null before onSuccess.
      this.handleSuccess((WhatsUpConsentModel)value);
      return Unit.INSTANCE;
   }
}
