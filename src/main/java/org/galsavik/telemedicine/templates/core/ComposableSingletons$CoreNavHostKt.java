/*
 * Holds, in a static field set at class load, the composable lambda built around
 * ComposableSingletons$CoreNavHostKt$1.INSTANCE, so every read of lambda_1 gets the same object.
 */
package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class ComposableSingletons$CoreNavHostKt {
   @NotNull
   public static final ComposableSingletons$CoreNavHostKt INSTANCE = new ComposableSingletons$CoreNavHostKt();
   @NotNull
   public static Function3<PaddingValues, Composer, Integer, Unit> lambda_1;

   @NotNull
   public final Function3<PaddingValues, Composer, Integer, Unit> getLambda_1$Telemedicine_release() {
      return lambda_1;
   }

   static {
      // 851395174 is the group key the body also uses for its trace event; false leaves the lambda
      // untracked.
      lambda_1 = (Function3<PaddingValues, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(851395174, false, ComposableSingletons$CoreNavHostKt$1.INSTANCE);
   }
}
