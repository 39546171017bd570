/*
 * Converts between density-independent sizes and pixels using the display metrics of the given
 * context, through one eagerly created INSTANCE.
 */
package org.galsavik.sdk.chat.util;

import android.content.Context;
import android.util.TypedValue;

import org.jetbrains.annotations.NotNull;

public final class DimensionUtil {
   @NotNull
   public static final DimensionUtil INSTANCE;

   private DimensionUtil() {
   }

   public final float pt2Px(@NotNull Context context, int dp) {
      // Multiplies by density, then divides by 72; for example, 36 at density 2 gives 72 / 72 =
      // 1.0.
      return (float)dp * context.getResources().getDisplayMetrics().density / (float)72;
   }

   public final int dp2Px(@NotNull Context context, float dp) {
      float density = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 before the cast rounds positive results to the nearest int; for example, 10.5
      // at density 1.5 gives 15.75 + 0.5 = 16.25, which becomes 16.
      return (int)(dp * density + 0.5F);
   }

   public final int toDp(@NotNull Context context, int px) {
      // px is treated as dp and the result is in pixels, truncated.
      // For example, 10 at density 2 gives 20.
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)px, context.getResources().getDisplayMetrics());
   }

   static {
      DimensionUtil instance = new DimensionUtil();
      INSTANCE = instance;
   }
}
