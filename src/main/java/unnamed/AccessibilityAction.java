/*
 * Immutable pairing of an optional label with an optional action of type T, where T is an io2
 * producing a Boolean. Either field may be null; toString, hashCode and equals all combine both
 * fields, and equals compares label first and then action through yo3.e.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccessibilityAction<T extends io2<? extends Boolean>> {
   @Nullable
   public final String label;
   @Nullable
   public final T action;

   public AccessibilityAction(@Nullable String label, @Nullable T action) {
      this.label = label;
      this.action = action;
   }

   @Nullable
   public final T getAction() {
      return this.action;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public String toString() {
      return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
   }

   public int hashCode() {
      // A null field contributes 0, e.g. a null label and an action whose hash is 5 give 0 * 31 +
      // 5 = 5.
      int result = this.label == null ? 0 : this.label.hashCode();
      result = result * 31 + (this.action == null ? 0 : this.action.hashCode());
      return result;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AccessibilityAction)) {
         return false;
      } else {
         AccessibilityAction that = (AccessibilityAction)other;
         if (!yo3.e(this.label, that.label)) {
            return false;
         } else {
            return yo3.e(this.action, that.action);
         }
      }
   }
}
