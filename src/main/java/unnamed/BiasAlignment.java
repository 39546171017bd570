/*
 * Places a child of a given size inside a larger space using biases, where -1 puts it at the
 * start, 0 centres it and 1 puts it at the end. The outer class aligns on both axes using packed
 * long size and space values. Horizontal and Vertical each align on a single int axis. Horizontal
 * bias is negated for non-Ltr layouts, so start and end swap sides.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BiasAlignment implements id {
   /**
    * Should stay within -1..1 for the child to remain inside the space, since larger values push
    * the offset past the far edge.
    */
   public final float horizontalBias;
   public final float verticalBias;

   public BiasAlignment(float horizontalBias, float verticalBias) {
      this.horizontalBias = horizontalBias;
      this.verticalBias = verticalBias;
   }

   @Override
   public long a(long size, long space, @NotNull c14 layoutDirection) {
      yo3.j(layoutDirection, "layoutDirection");
      // Half of the free room on each axis, read from the packed values through tn3.g and tn3.f.
      float centerX = (float)(tn3.g(space) - tn3.g(size)) / 2.0F;
      float centerY = (float)(tn3.f(space) - tn3.f(size)) / 2.0F;
      float biasX;
      // Mirrors the bias for any direction other than Ltr, so -1 still means the leading edge.
      if (layoutDirection == c14.Ltr) {
         biasX = this.horizontalBias;
      } else {
         biasX = -1 * this.horizontalBias;
      }

      // Each offset is the half free room times (bias + 1). For space width 100, size 40 and bias
      // 0.5, this gives 30 * 1.5 = 45 in Ltr and 30 * 0.5 = 15 otherwise. Both offsets are packed
      // back into one long by nn3.a.
      return nn3.a(uk4.c(centerX * (biasX + (float)1)), uk4.c(centerY * ((float)1 + this.verticalBias)));
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BiasAlignment)) {
         return false;
      } else {
         BiasAlignment otherAlignment = (BiasAlignment)other;
         // Both biases must match under yo3.e for two alignments to be equal.
         if (!yo3.e(this.horizontalBias, otherAlignment.horizontalBias)) {
            return false;
         } else {
            return yo3.e(this.verticalBias, otherAlignment.verticalBias);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the bit patterns of both biases using the usual multiplier of 31.
      int horizontalHash = Float.floatToIntBits(this.horizontalBias);
      return horizontalHash * 31 + Float.floatToIntBits(this.verticalBias);
   }

   @Override
   @NotNull
   public String toString() {
      return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
   }

   public static final class Horizontal implements id.b {
      public final float bias;

      public Horizontal(float bias) {
         this.bias = bias;
      }

      /**
       * Uses the same formula as the outer class on one int axis, with the same mirroring for
       * non-Ltr layouts.
       */
      @Override
      public int a(int size, int space, @NotNull c14 layoutDirection) {
         yo3.j(layoutDirection, "layoutDirection");
         float biasX;
         if (layoutDirection == c14.Ltr) {
            biasX = this.bias;
         } else {
            biasX = -1 * this.bias;
         }

         float centerX = (float)(space - size) / 2.0F;
         return uk4.c(centerX * (1 + biasX));
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BiasAlignment.Horizontal)) {
            return false;
         } else {
            BiasAlignment.Horizontal otherHorizontal = (BiasAlignment.Horizontal)other;
            return yo3.e(this.bias, otherHorizontal.bias);
         }
      }

      @Override
      public int hashCode() {
         return Float.floatToIntBits(this.bias);
      }

      @Override
      @NotNull
      public String toString() {
         return "Horizontal(bias=" + this.bias + ')';
      }
   }

   public static final class Vertical implements id.c {
      public final float bias;

      public Vertical(float bias) {
         this.bias = bias;
      }

      /**
       * Ignores layout direction. For space 50 and size 10, bias -1 gives offset 0 and bias 1
       * gives 40.
       */
      @Override
      public int a(int size, int space) {
         float centerY = (float)(space - size) / 2.0F;
         return uk4.c(centerY * (1 + this.bias));
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BiasAlignment.Vertical)) {
            return false;
         } else {
            BiasAlignment.Vertical otherVertical = (BiasAlignment.Vertical)other;
            return yo3.e(this.bias, otherVertical.bias);
         }
      }

      @Override
      public int hashCode() {
         return Float.floatToIntBits(this.bias);
      }

      @Override
      @NotNull
      public String toString() {
         return "Vertical(bias=" + this.bias + ')';
      }
   }
}
