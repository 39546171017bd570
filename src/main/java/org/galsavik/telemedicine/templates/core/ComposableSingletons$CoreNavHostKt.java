package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;

import unnamed.c15;
import unnamed.fo2;
import unnamed.lx0;
import unnamed.ow0;
import unnamed.un8;

public final class ComposableSingletons$CoreNavHostKt {
   @NotNull
   public static final ComposableSingletons$CoreNavHostKt INSTANCE = new ComposableSingletons$CoreNavHostKt();
   @NotNull
   public static fo2<c15, lx0, Integer, un8> lambda_1;

   @NotNull
   public final fo2<c15, lx0, Integer, un8> getLambda_1$Telemedicine_release() {
      return lambda_1;
   }

   static {
      // Built once at class load with the same key 851395174 the lambda uses, so all callers share
      // one wrapped instance.
      lambda_1 = (fo2<c15, lx0, Integer, un8>) (fo2) ow0.c(851395174, false, ComposableSingletons$CoreNavHostKt$1.INSTANCE);
   }
}
