/*
 * Immutable value holding a duration's value and type strings, each rejected if null at
 * construction. Equality, hashing and toString all use these two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DurationModel {
   @NotNull
   public final String value;
   @NotNull
   public final String type;

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   public DurationModel(@NotNull String value, @NotNull String type) {
      // Throws on a null argument and names the parameter, so the fields are never null
      // afterwards.
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(type, "type");
      this.value = value;
      this.type = type;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DurationModel)) {
         return false;
      } else {
         DurationModel that = (DurationModel)other;
         // Compares value first and returns early on a mismatch; type is checked only when the
         // values agree.
         if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.type, that.type);
         }
      }
   }

   public int hashCode() {
      // Combines the two hashes as value hash times 31 plus type hash, using the same fields
      // equals compares.
      int result = this.value.hashCode();
      return result * 31 + this.type.hashCode();
   }

   @NotNull
   public String toString() {
      return "DurationModel(value=" + this.value + ", type=" + this.type + ')';
   }

}
