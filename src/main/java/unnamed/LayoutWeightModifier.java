/*
 * Modifier element that carries a layout weight and a fill flag and writes them into the parent
 * data passed to modifyLayout. Equality and hashing use only weight and fill, so the inspector
 * info given to the constructor never affects them. C, H and b0 forward to ModifierHelpers.chain,
 * ModifierDefaults.matches and ModifierDefaults.fold.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LayoutWeightModifier extends wl3 implements un5 {
   public final float weight;
   public final boolean fill;

   public LayoutWeightModifier(float weight, boolean fill, @NotNull pn2<? super StateHolder2, un8> inspectorInfo) {
      yo3.j(inspectorInfo, "inspectorInfo");
      super(inspectorInfo);
      this.weight = weight;
      this.fill = fill;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
          LayoutWeightModifier that = other instanceof LayoutWeightModifier ? (LayoutWeightModifier) other : null;
          if (that == null) {
            return false;
         } else {
            // Two instances are equal only when their weights match under float != and their fill
            // flags are the same.
            return this.weight != that.weight ? false : this.fill == that.fill;
         }
      }
   }

   public int hashCode() {
      // Example: weight 0.0f with fill true hashes to 0 * 31 + 1231 = 1231. Larger weights produce
      // products past the int range, which wrap.
      return Float.floatToIntBits(this.weight) * 31 + Boolean.hashCode(this.fill);
   }

   @NotNull
   public LayoutWeightData modifyLayout(@NotNull pj $this$modifyLayout, @Nullable Object parentData) {
      yo3.j($this$modifyLayout, "<this>");
      // A LayoutWeightData already in parentData is reused, and whatever else it holds is kept;
      // only weight and fill are overwritten. Any other parentData, including null, is replaced by
      // a fresh instance.
      LayoutWeightData existingData = parentData instanceof LayoutWeightData ? (LayoutWeightData) parentData : null;
      LayoutWeightData layoutWeightImpl;
      if (existingData == null) {
         layoutWeightImpl = new LayoutWeightData(0.0F, false, null, 7, null);
      } else {
         layoutWeightImpl = existingData;
      }

      layoutWeightImpl.setWeight(this.weight);
      layoutWeightImpl.setFill(this.fill);
      return layoutWeightImpl;
   }

   @NotNull
   public String toString() {
      return "LayoutWeightImpl(weight=" + this.weight + ", fill=" + this.fill + ')';
   }

   public sr4 C(sr4 other) {
      return ModifierHelpers.chain(this, other);
   }

   public boolean H(pn2 predicate) {
      return ModifierDefaults.matches(this, predicate);
   }

   public Object b0(Object initial, do2 operation) {
      return ModifierDefaults.fold(this, initial, operation);
   }
}
