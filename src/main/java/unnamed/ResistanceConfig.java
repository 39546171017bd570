package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds immutable parameters. Negative input uses factorAtMin; zero and positive input use
 * factorAtMax.
 */
public final class ResistanceConfig {
   public final float basis;
   public final float factorAtMin;
   public final float factorAtMax;

   // Sine-shaped resistance, scaled by the factor for the input's direction; a zero factor gives none.
   public final float computeResistance(float delta) {
      float factor;
      if (delta < 0.0F) {
         factor = this.factorAtMin;
      } else {
         factor = this.factorAtMax;
      }

      if (factor == 0.0F) {
         return 0.0F;
      }

      // The sign follows delta and the size never exceeds basis/factor. With basis 100 and factor
      // 2, delta 50 gives 50·sin(π/4) ≈ 35.36, and delta 200 is clamped to 1 and gives 50.
      return this.basis / factor * (float)Math.sin((double)(um6.l(delta / this.basis, -1.0F, 1.0F) * 3.1415927F / (float)2));
   }

   @NotNull
   public String toString() {
      return "ResistanceConfig(basis=" + this.basis + ", factorAtMin=" + this.factorAtMin + ", factorAtMax=" + this.factorAtMax + ')';
   }

   public int hashCode() {
      return (Float.floatToIntBits(this.basis) * 31 + Float.floatToIntBits(this.factorAtMin)) * 31 + Float.floatToIntBits(this.factorAtMax);
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResistanceConfig)) {
         return false;
      } else {
         ResistanceConfig that = (ResistanceConfig)other;
         if (this.basis != that.basis) {
            return false;
         } else if (this.factorAtMin != that.factorAtMin) {
            return false;
         } else {
            return this.factorAtMax == that.factorAtMax;
         }
      }
   }

   /**
    * @param basis Effectively the maximum input - larger inputs are clamped.
    * @param factorAtMin How strongly to resist negative input.
    * @param factorAtMax How strongly to resist non-negative input.
    */
   public ResistanceConfig(float basis, float factorAtMin, float factorAtMax) {
      super();
      this.basis = basis;
      this.factorAtMin = factorAtMin;
      this.factorAtMax = factorAtMax;
   }
}
