/*
 * Holds one stateless composable body that takes padding values but draws nothing; it only opens
 * and closes a trace section when Compose tracing is on. Its single INSTANCE is what
 * ComposableSingletons$CoreNavHostKt wraps into lambda_1.
 */
package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


final class ComposableSingletons$CoreNavHostKt$1 extends Lambda implements Function3 {
   public static final ComposableSingletons$CoreNavHostKt$1 INSTANCE;

   public ComposableSingletons$CoreNavHostKt$1() {
      super(3);
   }

   public Object invoke(Object it, Object composer, Object changed) {
      // This is the generic Function3 entry: it casts the boxed arguments, unboxes the change
      // flags and returns Unit.
      this.invoke((PaddingValues)it, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   // Empty composable content; only emits the trace events
   public final void invoke(@NotNull PaddingValues it, @Nullable Composer composer, int changed) {
      // Both trace calls are gated on the same check so start and end stay paired.
      if (ComposerKt.isTraceInProgress()) {
         // 851395174 must equal the key passed to ComposableLambdaKt.c in ComposableSingletons$CoreNavHostKt.
         ComposerKt.traceEventStart(851395174, changed, -1, "org.galsavik.telemedicine.templates.core.ComposableSingletons$CoreNavHostKt.lambda-1.<anonymous> (CoreNavHost.kt:171)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   static {
      // It is created once at class load and shared by every caller.
      ComposableSingletons$CoreNavHostKt$1 instance = new ComposableSingletons$CoreNavHostKt$1();
      INSTANCE = instance;
   }
}
