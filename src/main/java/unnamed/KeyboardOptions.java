/*
 * Immutable keyboard settings (capitalization, auto-correct, keyboard type and IME action) that
 * can be turned into ImeOptions for a chosen line mode. equals, hashCode and toString handle each
 * int field through KeyboardCapitalization, KeyboardType or ImeAction helpers instead of using the
 * raw int. The mask constructor puts a default in place of each parameter whose bit is set.
 * Default is built in the static initializer from each helper's default with auto-correct on.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyboardOptions {
   @NotNull
   public static final KeyboardOptions.Companion Companion = new KeyboardOptions.Companion((DefaultConstructorMarker)null);
   public final int capitalization;
   public final boolean autoCorrect;
   public final int keyboardType;
   public final int imeAction;
   @NotNull
   public static final KeyboardOptions Default;

   public KeyboardOptions(int capitalization, boolean autoCorrect, int keyboardType, int imeAction) {
      this.capitalization = capitalization;
      this.autoCorrect = autoCorrect;
      this.keyboardType = keyboardType;
      this.imeAction = imeAction;
   }

   @NotNull
   public final ImeOptions toImeOptions(boolean singleLine) {
      // singleLine comes from the caller, and the four stored settings are passed across
      // unchanged.
      return new ImeOptions(singleLine, this.capitalization, this.autoCorrect, this.keyboardType, this.imeAction, (DefaultConstructorMarker)null);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KeyboardOptions)) {
         return false;
      } else {
         // Fields are compared with the helpers' isSame methods rather than ==, and the first
         // mismatch ends the check.
         if (!KeyboardCapitalization.isSame(this.capitalization, ((KeyboardOptions)other).capitalization)) {
            return false;
         } else if (this.autoCorrect != ((KeyboardOptions)other).autoCorrect) {
            return false;
         } else if (!KeyboardType.isSame(this.keyboardType, ((KeyboardOptions)other).keyboardType)) {
            return false;
         } else {
            return ImeAction.isSame(this.imeAction, ((KeyboardOptions)other).imeAction);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields with a multiplier of 31 in the same order as equals, so equal options
      // hash equally as long as each hashOf agrees with its isSame.
      return ((KeyboardCapitalization.hashOf(this.capitalization) * 31 + Boolean.hashCode(this.autoCorrect)) * 31 + KeyboardType.hashOf(this.keyboardType)) * 31 + ImeAction.hashOf(this.imeAction);
   }

   @Override
   @NotNull
   public String toString() {
      return "KeyboardOptions(capitalization=" + KeyboardCapitalization.describe(this.capitalization) + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + KeyboardType.describe(this.keyboardType) + ", imeAction=" + ImeAction.describe(this.imeAction) + ')';
   }

   /**
    * Bit 1 defaults capitalization, bit 2 forces autoCorrect to true, bit 4 defaults keyboardType
    * and bit 8 defaults imeAction. For example, mask 5 replaces capitalization and keyboardType
    * and keeps the passed autoCorrect and imeAction.
    */
   public KeyboardOptions(int capitalization, boolean autoCorrect, int keyboardType, int imeAction, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? KeyboardCapitalization.Companion.getDefault() : capitalization,
              (mask & 2) != 0 ? true : autoCorrect,
              (mask & 4) != 0 ? KeyboardType.Companion.getDefault() : keyboardType,
              (mask & 8) != 0 ? ImeAction.Companion.getDefault() : imeAction,
              (DefaultConstructorMarker)null);
   }

   /**
    * Marker overload that only forwards to the primary constructor.
    */
   public KeyboardOptions(int capitalization, boolean autoCorrect, int keyboardType, int imeAction, DefaultConstructorMarker marker) {
      this(capitalization, autoCorrect, keyboardType, imeAction);
   }

   @NotNull
   public static final KeyboardOptions getDefault() {
      return Default;
   }

   static {
      KeyboardCapitalization.Companion capitalizations = KeyboardCapitalization.Companion;
      KeyboardType.Companion keyboardTypes = KeyboardType.Companion;
      ImeAction.Companion imeActions = ImeAction.Companion;
      // Every helper's default plus autoCorrect true, which is the same result the mask
      // constructor gives for mask 15.
      Default = new KeyboardOptions(capitalizations.getDefault(), true, keyboardTypes.getDefault(), imeActions.getDefault(), (DefaultConstructorMarker)null);
   }

   /**
    * Holder whose getDefault forwards to the class's static Default.
    */
   public static final class Companion {
      @NotNull
      public final KeyboardOptions getDefault() {
         return KeyboardOptions.getDefault();
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
