package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.c15;
import unnamed.fo2;
import unnamed.hz3;
import unnamed.lx0;
import unnamed.nx0;
import unnamed.un8;

final class ComposableSingletons$CoreNavHostKt$1 extends hz3 implements fo2 {
   public static final ComposableSingletons$CoreNavHostKt$1 INSTANCE;

   public ComposableSingletons$CoreNavHostKt$1() {
      // Arity 3 matches the three-argument invoke below.
      super(3);
   }

   public Object invoke(Object it, Object composer, Object changed) {
      this.invoke((c15)it, (lx0)composer, ((Number)changed).intValue());
      return un8.a;
   }

   // Empty composable content; only emits the trace events
   public final void invoke(@NotNull c15 it, @Nullable lx0 composer, int changed) {
      if (nx0.O()) {
         // 851395174 must equal the key passed to ow0.c in ComposableSingletons$CoreNavHostKt.
         nx0.Z(851395174, changed, -1, "org.galsavik.telemedicine.templates.core.ComposableSingletons$CoreNavHostKt.lambda-1.<anonymous> (CoreNavHost.kt:171)");
      }

      // Kept under the same check as the opening call so the two always pair.
      if (nx0.O()) {
         nx0.Y();
      }

   }

   static {
      // Created once at class load and shared by every caller.
      ComposableSingletons$CoreNavHostKt$1 instance = new ComposableSingletons$CoreNavHostKt$1();
      INSTANCE = instance;
   }
}
