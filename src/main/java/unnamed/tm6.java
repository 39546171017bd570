/*
 * Throws IllegalArgumentException naming the step when the positive flag is false; floatRangeTo
 * builds an aq0 from two floats.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class tm6 {

   public static final void checkStepPositive(boolean isPositive, @NotNull Number step) {
      yo3.j(step, "step");
      if (!isPositive) {
         String message = "Step must be positive, was: " + step + ".";
         throw new IllegalArgumentException(message);
      }
   }

   @NotNull
   public static final bq0<Float> floatRangeTo(float from, float that) {
      return new aq0(from, that);
   }
}
