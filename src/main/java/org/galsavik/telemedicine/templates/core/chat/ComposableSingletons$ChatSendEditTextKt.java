/*
 * Holds one composable-lambda wrapper around the text-label lambda, built once when the class
 * loads and shared by every caller through the getter.
 */
package org.galsavik.telemedicine.templates.core.chat;

import org.jetbrains.annotations.NotNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ComposableSingletons$ChatSendEditTextKt {
   @NotNull
   public static final ComposableSingletons$ChatSendEditTextKt INSTANCE;
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda_1;

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
      return lambda_1;
   }

   static {
      INSTANCE = new ComposableSingletons$ChatSendEditTextKt();
      // Key 480758392 matches the key in the wrapped lambda's trace call, and the false flag
      // creates the wrapper without tracking.
      lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(480758392, false, ComposableSingletons$ChatSendEditTextKt$1.INSTANCE);
   }
}
